/*
 * Holds the bottom info bar's channel number, channel name, current programme and next programme
 * TextViews, found by id when built. The subclass's setPlayInfo fills them from an EpgInfo.
 */
package com.sylatro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sylatro.event.EpgInfo;

public abstract class LayoutPlayBottomInfoBinding extends ViewOnlyBinding {
    @NonNull
    public final TextView tvShowNum;
    @NonNull
    public final TextView tvChannelName;
    @NonNull
    public final TextView tvCurrentEpg;
    @NonNull
    public final TextView tvNextEpg;

    protected LayoutPlayBottomInfoBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        tvShowNum = find(root, com.sylatro.R.id.tvShowNum);
        tvChannelName = find(root, com.sylatro.R.id.tvChannelName);
        tvCurrentEpg = find(root, com.sylatro.R.id.tvCurrentEpg);
        tvNextEpg = find(root, com.sylatro.R.id.tvNextEpg);
    }

    public abstract void setPlayInfo(@Nullable EpgInfo playInfo);
}
