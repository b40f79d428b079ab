/*
 * Abstract FrameLayout base for the sign-in screen's view; it only passes the three-argument
 * constructor on.
 */
package com.tv.core.ui.login;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The sign-in screen's view.
 */
public abstract class ILoginView extends FrameLayout {

    public ILoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
