package com.sylatro.activity;

import com.sylatro.adapter.ChannelCategoryItemBridgeAdapter;
import com.sylatro.utils.ChannelPositionUtils;

/** Moves focus between the category and channel grids on D-pad keys. */
class ChannelKeyNavCallback implements ChannelCategoryItemBridgeAdapter.KeyNavListener {

    final ChannelListBridgeAdapter adapter;

    ChannelKeyNavCallback(ChannelListBridgeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRight() {
        // The channel position is recomputed from currentName on each press, so focus lands on the
        // channel now playing.
        adapter.activity.channelPosition = ChannelPositionUtils.findChannelPosition(
                adapter.activity.currentName, adapter.activity.channelList);
        adapter.activity.channelGrid.requestFocus();
        adapter.activity.channelGrid.setSelectedPosition(adapter.activity.channelPosition);
    }

    @Override
    public void onLeft() {
        adapter.activity.categoryGrid.requestFocus();
        adapter.activity.categoryGrid.setSelectedPosition(
                ChannelPositionUtils.findCategoryPosition(
                        (String) adapter.activity.channelGrid.getTag(), adapter.activity.categories));
    }

    @Override
    public void onUpDown() {
        // Any failure here, such as provinceSelectedPos outside items, is ignored and no load
        // starts.
        try {
            adapter.activity.loadChannelsAsync(
                    (String) adapter.items.get(adapter.activity.provinceSelectedPos));
        } catch (Exception ignored) {
        }
    }
}
