/*
 * Wraps DialogFragment's show and dismiss so each does nothing in the wrong state: showing an
 * already added dialog is skipped, and so is dismissing one that is not added.
 */
package common;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

/**
 * Base of the live screen's dialogs: shown through the activity's DialogManager.
 */
public class BaseDialog extends DialogFragment {

    public void show(DialogManager manager, String tag) {
        if (isAdded()) {
            return;
        }
        show(manager.fragmentManager, tag);
    }

    public boolean isVisibleDialog() {
        Dialog dialog = getDialog();
        return isAdded() && dialog != null && dialog.isShowing();
    }

    public void dismissDialog() {
        if (isAdded()) {
            // The state-loss form lets dismissal go ahead after the activity has saved its state,
            // instead of throwing.
            dismissAllowingStateLoss();
        }
    }
}
