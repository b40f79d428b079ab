/*
 * Abstract FrameLayout base for the account activation screen's view; it only passes the
 * three-argument constructor on.
 */
package com.tv.core.ui.activate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The account activation screen's view.
 */
public abstract class IActivateView extends FrameLayout {

    public IActivateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
