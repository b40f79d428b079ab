/*
 * Holds the single category-name TextView of a category list row, found by id once when the
 * binding is built.
 */
package com.sylatro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ItemCategoryListBinding extends ViewOnlyBinding {
    @NonNull
    public final TextView tvCategoryName;

    protected ItemCategoryListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        tvCategoryName = find(root, com.sylatro.R.id.tvCategoryName);
    }
}
