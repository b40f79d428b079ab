package com.tv.core.ui.shared;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The share-code screen's view; its callback hears what the typed code did.
 */
public abstract class ISharedView extends FrameLayout {
    public Callback callback;

    public interface Callback {
        void onAddSuccess();

        void onRefreshSuccess();

        void onAlreadyHad();

        void onDismiss();
    }

    public ISharedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setPaddingTop(int paddingTop);
}
