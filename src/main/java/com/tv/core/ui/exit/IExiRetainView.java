package com.tv.core.ui.exit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the exit confirmation ("retain") view: its choices go to the retain callback.
 */
public abstract class IExiRetainView extends FrameLayout {
    public RetainCallback retainCallback;

    public IExiRetainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Receiver of the retain view's choices. */
    public interface RetainCallback {
    }
}
