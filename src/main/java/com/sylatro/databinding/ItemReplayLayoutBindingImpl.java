/*
 * Concrete replay row binding; its base constructor already finds both views.
 */
package com.sylatro.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ItemReplayLayoutBindingImpl extends ItemReplayLayoutBinding {
    public ItemReplayLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
