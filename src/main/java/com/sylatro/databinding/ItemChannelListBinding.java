/*
 * Holds a channel list row's number, name, selection mark and programme title views, found by id
 * once when the binding is built. Each view is reachable under two field names that refer to the
 * same object.
 */
package com.sylatro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ItemChannelListBinding extends ViewOnlyBinding {
    @NonNull
    public final TextView channelNumber;
    @NonNull
    public final TextView tvChannelNum;
    @NonNull
    public final TextView channelName;
    @NonNull
    public final TextView tvChannelName;
    @NonNull
    public final android.widget.ImageView selectedIcon;
    @NonNull
    public final android.widget.ImageView ivMark;
    @NonNull
    public final TextView programTitle;
    @NonNull
    public final TextView tvProgram;

    protected ItemChannelListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // Chained assignment gives one TextView two names: text set through tvChannelNum is what
        // channelNumber shows, and likewise for each pair below.
        channelNumber = tvChannelNum = find(root, com.sylatro.R.id.channelNumber);
        channelName = tvChannelName = find(root, com.sylatro.R.id.channelName);
        selectedIcon = ivMark = find(root, com.sylatro.R.id.selectedIcon);
        programTitle = tvProgram = find(root, com.sylatro.R.id.programTitle);
    }
}
