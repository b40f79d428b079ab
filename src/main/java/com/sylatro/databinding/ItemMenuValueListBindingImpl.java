/*
 * Concrete menu value row binding; it finds no views and adds no behaviour.
 */
package com.sylatro.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemMenuValueListBindingImpl extends ItemMenuValueListBinding {
    public ItemMenuValueListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
