/*
 * Connects the exit layout's two buttons to an ExitDialog; passing null clears the stored dialog
 * and removes both click listeners.
 */
package com.sylatro.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sylatro.widget.ExitDialog;

/** The first button calls dialog.onConfirm, the second dialog.onCancel. */
public class ExitLayoutBindingImpl extends ExitLayoutBinding {
    public ExitLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The base constructor has already found every view, so there is nothing more to set up.
        super(bindingComponent, root);
    }

    @Override
    public void setDialog(@Nullable ExitDialog dialog) {
        mDialog = dialog;
        firstButton.setOnClickListener(dialog == null ? null : dialog::onConfirm);
        secondButton.setOnClickListener(dialog == null ? null : dialog::onCancel);
    }
}
