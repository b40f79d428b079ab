/*
 * Concrete EPG row binding; its base constructor finds all three views.
 */
package com.sylatro.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemEpgListBindingImpl extends ItemEpgListBinding {
    public ItemEpgListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
