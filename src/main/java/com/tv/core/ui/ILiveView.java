package com.tv.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the live screen's view (player, channel info, loading, offline and hint views).
 */
public abstract class ILiveView extends FrameLayout {

    public ILiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
