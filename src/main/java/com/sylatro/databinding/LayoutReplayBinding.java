/*
 * Holds the replay layout's TickSeekBar, its TvRecyclerView episode list, the controls group, the
 * cover image, and the current and total time labels. Each view is found by id once when the
 * binding is built.
 */
package com.sylatro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class LayoutReplayBinding extends ViewOnlyBinding {
    @NonNull
    public final com.warkiz.tickseekbar.TickSeekBar progressSeekBar;
    @NonNull
    public final com.owen.tvrecyclerview.widget.TvRecyclerView episodeList;
    @NonNull
    public final View controlsGroup;
    @NonNull
    public final android.widget.ImageView coverImage;
    @NonNull
    public final TextView timeCurrent;
    @NonNull
    public final TextView timeTotal;

    protected LayoutReplayBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // These two views come from third-party widget libraries; the binding only holds them and
        // sets no listeners on them.
        progressSeekBar = find(root, com.sylatro.R.id.progressSeekBar);
        episodeList = find(root, com.sylatro.R.id.episodeList);
        controlsGroup = find(root, com.sylatro.R.id.controlsGroup);
        coverImage = find(root, com.sylatro.R.id.coverImage);
        timeCurrent = find(root, com.sylatro.R.id.timeCurrent);
        timeTotal = find(root, com.sylatro.R.id.timeTotal);
    }
}
