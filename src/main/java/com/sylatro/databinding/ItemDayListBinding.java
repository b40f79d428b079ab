/*
 * Holds a day list row's two TextViews, the weekday and the date, both found by id when the
 * binding is made.
 */
package com.sylatro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ItemDayListBinding extends ViewOnlyBinding {
    @NonNull
    public final TextView tvWeek;
    @NonNull
    public final TextView tvDate;

    protected ItemDayListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        tvWeek = find(root, com.sylatro.R.id.tvWeek);
        tvDate = find(root, com.sylatro.R.id.tvDate);
    }
}
