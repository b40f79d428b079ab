/*
 * Category grid adapter tied to the player activity; items holds the category names that both
 * callbacks read by index. Each hook call builds a fresh listener. The base adapter calls a hook
 * twice per event, so two listener objects are created each time, and they share state only
 * through this adapter's fields.
 */
package com.sylatro.activity;

import androidx.leanback.widget.ObjectAdapter;

import com.sylatro.adapter.ChannelCategoryItemBridgeAdapter;

import java.util.List;

class ChannelListBridgeAdapter extends ChannelCategoryItemBridgeAdapter {

    final List items;
    final GovIjkGovIjkPlayerActivity activity;

    ChannelListBridgeAdapter(GovIjkGovIjkPlayerActivity activity, ObjectAdapter adapter, List items) {
        super(adapter);
        this.activity = activity;
        this.items = items;
    }

    @Override
    public KeyNavListener getKeyNavListener() {
        return new ChannelKeyNavCallback(this);
    }

    @Override
    public OnItemClickListener getClickListener() {
        return new ChannelItemClickListener(this);
    }
}
