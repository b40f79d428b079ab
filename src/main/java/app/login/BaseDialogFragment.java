package app.login;

import common.BaseDialog;

/**
 * Base of the settings dialog: closing it, and the refresh after a tip is confirmed.
 */
public class BaseDialogFragment extends BaseDialog {
    /** Set once a tip has been shown over this dialog. */
    public boolean tipShown;

    public void dismissSettings() {
        dismissDialog();
    }

    /** A confirmed tip has changed what the dialog shows: it is closed, to be opened afresh. */
    public void refreshAfterConfirm() {
        dismissDialog();
    }

    public void markTipShown() {
        tipShown = true;
    }
}
