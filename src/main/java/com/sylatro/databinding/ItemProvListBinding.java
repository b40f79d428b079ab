/*
 * Holds a province row's one TextView, reachable as tvProvinceName or textView; both fields are
 * the same view, found by id.
 */
package com.sylatro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class ItemProvListBinding extends ViewOnlyBinding {
    @NonNull
    public final TextView tvProvinceName;
    @NonNull
    public final TextView textView;

    protected ItemProvListBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        tvProvinceName = textView = find(root, com.sylatro.R.id.tvProvinceName);
    }
}
