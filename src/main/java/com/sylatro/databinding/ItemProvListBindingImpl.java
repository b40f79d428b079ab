/*
 * Concrete province row binding; its base constructor finds the one view.
 */
package com.sylatro.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemProvListBindingImpl extends ItemProvListBinding {
    public ItemProvListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
