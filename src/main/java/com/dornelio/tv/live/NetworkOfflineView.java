/*
 * A centred notice in the panel colour, created hidden. showing starts false, and nothing in this
 * class changes it or the visibility.
 */
package com.dornelio.tv.live;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.sylatro.R;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * "Network offline" notice over the player.
 */
public class NetworkOfflineView extends TextView {
    public final AtomicBoolean showing = new AtomicBoolean(false);

    public NetworkOfflineView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText(R.string.live_network_offline);
        setTextColor(getResources().getColor(R.color.live_text));
        setBackgroundColor(getResources().getColor(R.color.live_panel));
        setVisibility(GONE);
    }
}
