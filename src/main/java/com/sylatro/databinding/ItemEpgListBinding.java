/*
 * Holds an EPG row's start time, title and end time TextViews, found by id when the binding is
 * made, each under two field names.
 */
package com.sylatro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ItemEpgListBinding extends ViewOnlyBinding {
    @NonNull
    public final TextView epgStartTime;
    @NonNull
    public final TextView tvState;
    @NonNull
    public final TextView epgTitle;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView epgEndTime;
    @NonNull
    public final TextView tvTime;

    protected ItemEpgListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // epgStartTime and tvState are one view, as are epgEndTime and tvTime, so text written
        // through one name replaces what the other showed.
        epgStartTime = tvState = find(root, com.sylatro.R.id.epgStartTime);
        epgTitle = tvTitle = find(root, com.sylatro.R.id.epgTitle);
        epgEndTime = tvTime = find(root, com.sylatro.R.id.epgEndTime);
    }
}
