/*
 * Concrete channel row binding; all views are found in its base constructor.
 */
package com.sylatro.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemChannelListBindingImpl extends ItemChannelListBinding {
    public ItemChannelListBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
