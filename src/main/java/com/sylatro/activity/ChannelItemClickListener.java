/*
 * Handles a click in the category grid. It stores the clicked position in the activity's
 * localIndex, then asks the activity to load channels for the String held at that position in the
 * adapter's items.
 */
package com.sylatro.activity;

import android.view.View;

import androidx.leanback.widget.Presenter;

import com.sylatro.adapter.ChannelCategoryItemBridgeAdapter;

class ChannelItemClickListener implements ChannelCategoryItemBridgeAdapter.OnItemClickListener {

    final ChannelListBridgeAdapter adapter;

    ChannelItemClickListener(ChannelListBridgeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(
            View view, Presenter.ViewHolder viewHolder, Object o, int position) {
        adapter.activity.localIndex = position;
        adapter.activity.loadChannelsForProvince((String) adapter.items.get(position));
    }
}
