/*
 * Concrete menu row binding; it finds no views and adds no behaviour.
 */
package com.sylatro.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemMenuListBindingImpl extends ItemMenuListBinding {
    public ItemMenuListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
