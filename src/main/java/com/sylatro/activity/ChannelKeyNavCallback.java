package com.sylatro.activity;

import com.sylatro.adapter.ChannelCategoryItemBridgeAdapter;
import com.sylatro.utils.ListUtils;

/** Moves focus between the category and channel grids on D-pad keys. */
class ChannelKeyNavCallback implements ChannelCategoryItemBridgeAdapter.KeyNavListener {

    final ChannelListBridgeAdapter adapter;

    ChannelKeyNavCallback(ChannelListBridgeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRight() {
        // The channel position is recomputed from channelName on each press, so focus lands on the
        // channel now playing.
        adapter.activity.channelGridPos = ListUtils.indexOfChannel(
                adapter.activity.channelName, adapter.activity.channelList);
        adapter.activity.channelGrid.requestFocus();
        adapter.activity.channelGrid.setSelectedPosition(adapter.activity.channelGridPos);
    }

    @Override
    public void onLeft() {
        adapter.activity.categoryGrid.requestFocus();
        adapter.activity.categoryGrid.setSelectedPosition(
                ListUtils.indexOfString(
                        (String) adapter.activity.channelGrid.getTag(), adapter.activity.categoryNames));
    }

    @Override
    public void onUpDown() {
        // Any failure here, such as focusedProvinceIndex outside items, is ignored and no load
        // starts.
        try {
            adapter.activity.loadChannelsForProvince(
                    (String) adapter.items.get(adapter.activity.focusedProvinceIndex));
        } catch (Exception ignored) {
        }
    }
}
