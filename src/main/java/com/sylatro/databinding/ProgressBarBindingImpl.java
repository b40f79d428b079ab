/*
 * Concrete progress bar binding; it finds no views and adds no behaviour.
 */
package com.sylatro.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ProgressBarBindingImpl extends ProgressBarBinding {
    public ProgressBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
