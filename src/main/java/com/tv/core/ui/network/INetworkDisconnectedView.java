package com.tv.core.ui.network;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the "network disconnected" view: its button is reported to the listener.
 */
public abstract class INetworkDisconnectedView extends FrameLayout {

    public Listener listener;

    public INetworkDisconnectedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface Listener {
        void onToSettings();
    }
}
