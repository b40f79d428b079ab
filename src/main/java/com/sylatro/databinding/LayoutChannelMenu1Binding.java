/*
 * Holds the channel menu's five TvRecyclerView lists, its close and time buttons, and the frame,
 * dimmer and overlay views, all found by id once in the constructor. It also keeps the
 * ChannelMenuDialog that the buttons report to: the subclass's setChannelMenu stores it in
 * mChannelMenu and getChannelMenu returns it.
 */
package com.sylatro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.sylatro.widget.ChannelMenuDialog;

public abstract class LayoutChannelMenu1Binding extends ViewOnlyBinding {
    @NonNull
    public final TvRecyclerView groupList;
    @NonNull
    public final TvRecyclerView detailList;
    @NonNull
    public final TvRecyclerView channelList;
    @NonNull
    public final TvRecyclerView subList;
    @NonNull
    public final TvRecyclerView extraList;
    @NonNull
    public final View closeButton;
    @NonNull
    public final View timeButton;
    @NonNull
    public final View frame;
    @NonNull
    public final View dimmer;
    @NonNull
    public final View overlay;
    @NonNull
    public final View menuLayout;

    /**
     * Null until setChannelMenu is called, and reset to null when it is called with null.
     */
    protected ChannelMenuDialog mChannelMenu;

    protected LayoutChannelMenu1Binding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        groupList = find(root, com.sylatro.R.id.group_list);
        detailList = find(root, com.sylatro.R.id.detail_list);
        channelList = find(root, com.sylatro.R.id.channel_list);
        subList = find(root, com.sylatro.R.id.sub_list);
        extraList = find(root, com.sylatro.R.id.extra_list);
        // The two buttons are typed as plain View, so any view type with these ids fits; the
        // subclass sets only click listeners on them.
        closeButton = find(root, com.sylatro.R.id.tv_close);
        timeButton = find(root, com.sylatro.R.id.tv_time);
        frame = find(root, com.sylatro.R.id.frame);
        dimmer = find(root, com.sylatro.R.id.dimmer);
        overlay = find(root, com.sylatro.R.id.overlay);
        // menuLayout is the root itself, so hiding or showing it acts on the whole menu.
        menuLayout = root;
    }

    public abstract void setChannelMenu(@Nullable ChannelMenuDialog channelMenu);

    @Nullable
    public ChannelMenuDialog getChannelMenu() {
        return mChannelMenu;
    }
}
