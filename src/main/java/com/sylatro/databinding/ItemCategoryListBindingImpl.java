/*
 * Concrete category row binding; the base constructor already finds its one view.
 */
package com.sylatro.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemCategoryListBindingImpl extends ItemCategoryListBinding {
    public ItemCategoryListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
