package com.tv.core.ui.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the common tip view: a text with confirm and cancel, reported to the listener.
 */
public abstract class ICommonTipView extends FrameLayout {

    public Listener listener;

    public ICommonTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setData(String tip, String confirm, String cancel, boolean focusConfirm, boolean animateFocus);

    public interface Listener {
        void onConfirm();

        void onCancel();

        void onFocusChanged();
    }
}
