package app.activate;

import common.BaseDialog;

/**
 * Ends the app from an exit dialog: the dialog closes and the live screen finishes.
 */
public class ExitController {
    public final BaseDialog dialog;

    public ExitController(BaseDialog dialog) {
        this.dialog = dialog;
    }

    public void exit() {
        dialog.dismissDialog();
        if (dialog.getActivity() != null) {
            dialog.getActivity().finish();
        }
    }
}
