/*
 * Concrete stop-server binding; its base constructor finds both views.
 */
package com.sylatro.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutStopServerBindingImpl extends LayoutStopServerBinding {
    public LayoutStopServerBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
