package com.tv.core.ui.exit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tv.core.entity.ExitBannerResponseEntity;

/**
 * Base of the exit screen's view: shows an exit banner; its exit action goes to the exit callback.
 */
public abstract class IExitView extends FrameLayout {
    public ExitCallback exitCallback0;

    public IExitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setData(ExitBannerResponseEntity.ExitBanner banner);

    /** Receiver of the exit action. */
    public interface ExitCallback {
    }
}
