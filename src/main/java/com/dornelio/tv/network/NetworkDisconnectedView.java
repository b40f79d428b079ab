/*
 * Inflates the disconnected-network layout into the INetworkDisconnectedView base and forwards
 * clicks on tv_to_settings to the inherited listener's onToSettings.
 */
package com.dornelio.tv.network;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.sylatro.R;
import com.tv.core.ui.network.INetworkDisconnectedView;

public class NetworkDisconnectedView extends INetworkDisconnectedView {

    public NetworkDisconnectedView(Context context) {
        this(context, null, 0);
    }

    public NetworkDisconnectedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkDisconnectedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_network_disconnected, this, true);
        // The listener is read at click time, so one set after construction is used, and clicks
        // are ignored while it is null.
        view.findViewById(R.id.tv_to_settings).setOnClickListener(v -> {
            if (listener != null) listener.onToSettings();
        });
    }
}
