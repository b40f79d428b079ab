/*
 * Holds a replay row's primary and secondary TextViews, each found by id once in the constructor
 * and kept in a final field.
 */
package com.sylatro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ItemReplayLayoutBinding extends ViewOnlyBinding {
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;

    protected ItemReplayLayoutBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        primaryText = find(root, com.sylatro.R.id.primaryText);
        secondaryText = find(root, com.sylatro.R.id.secondaryText);
    }
}
