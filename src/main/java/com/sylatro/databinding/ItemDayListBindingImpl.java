/*
 * Concrete day row binding; its base constructor finds both views.
 */
package com.sylatro.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemDayListBindingImpl extends ItemDayListBinding {
    public ItemDayListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
