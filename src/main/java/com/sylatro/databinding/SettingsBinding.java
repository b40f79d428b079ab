/*
 * Holds the settings panel's container, its option list, the right-hand TvRecyclerView list and
 * the indicator view, all found by id when the binding is built.
 */
package com.sylatro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class SettingsBinding extends ViewOnlyBinding {
    @NonNull
    public final com.owen.tvrecyclerview.widget.TvRecyclerView rvSettingRightList;
    /**
     * The generic find is cast at this assignment, so the constructor throws ClassCastException if
     * the view with this id is not a ViewGroup.
     */
    @NonNull
    public final android.view.ViewGroup layoutSettings;
    @NonNull
    public final com.sylatro.widget.ChannelListView lvSettingOptions;
    @NonNull
    public final View settingIndicator;

    protected SettingsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        rvSettingRightList = find(root, com.sylatro.R.id.rvSettingRightList);
        layoutSettings = find(root, com.sylatro.R.id.layoutSettings);
        lvSettingOptions = find(root, com.sylatro.R.id.lvSettingOptions);
        settingIndicator = find(root, com.sylatro.R.id.settingIndicator);
    }
}
