/*
 * Binds the common dialog layout. The constructor looks up the two buttons, icon, title and
 * message by id and passes them to the base binding, and setDialog wires the buttons to a
 * CommonDialog. Nothing is observed, so the binding hooks below do no work.
 */
package com.sylatro.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.sylatro.widget.CommonDialog;

/** The left button calls dialog.onNegativeClick, the right one dialog.onPositiveClick. */
public class CommonDialogLayoutBindingImpl extends CommonDialogLayoutBinding {
    public CommonDialogLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0, root.findViewById(com.sylatro.R.id.leftButton),
                root.findViewById(com.sylatro.R.id.rightButton), root.findViewById(com.sylatro.R.id.iconImage),
                root.findViewById(com.sylatro.R.id.titleText), root.findViewById(com.sylatro.R.id.messageText), root);
        // setRootTag marks the root so DataBindingUtil can later find this binding from the view.
        setRootTag(root);
    }

    @Override
    public void setDialog(@Nullable CommonDialog dialog) {
        mDialog = dialog;
        // A null dialog sets null listeners, so neither button keeps calling a dialog that was
        // replaced or removed.
        leftButton.setOnClickListener(dialog == null ? null : dialog::onNegativeClick);
        rightButton.setOnClickListener(dialog == null ? null : dialog::onPositiveClick);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id; the dialog reaches this binding only through setDialog.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
