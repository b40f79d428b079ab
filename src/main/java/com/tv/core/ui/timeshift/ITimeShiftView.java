package com.tv.core.ui.timeshift;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the time-shift overlay: the callback that links it to its controller.
 */
public abstract class ITimeShiftView extends FrameLayout {

    public Callback callback;

    public ITimeShiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface Callback {
    }
}
