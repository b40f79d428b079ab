/*
 * Concrete replay layout binding; its base constructor finds every view.
 */
package com.sylatro.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class LayoutReplayBindingImpl extends LayoutReplayBinding {
    public LayoutReplayBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
