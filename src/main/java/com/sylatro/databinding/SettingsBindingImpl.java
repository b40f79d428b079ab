/*
 * Concrete settings binding; its base constructor finds every view.
 */
package com.sylatro.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class SettingsBindingImpl extends SettingsBinding {
    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
