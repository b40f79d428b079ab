package com.tv.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the boot (splash) ad view.
 */
public abstract class ISplashView extends FrameLayout {
    public Callback callback;

    public ISplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Removes the splash. */
    public abstract void dismiss();

    /** Receiver of the splash's end and jump. */
    public interface Callback {
    }

    /** Listener of the splash result. */
    public interface Listener {
    }
}
