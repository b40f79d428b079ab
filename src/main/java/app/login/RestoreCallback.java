package app.login;

import common.CommonTipDialog;

/**
 * Confirm of the restore tip over the settings.
 */
public class RestoreCallback implements CommonTipDialog.Callback {
    public final SettingsFragment fragment;

    public RestoreCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(CommonTipDialog dialog) {
        // Restoring clears every setting but the kept keys (login, activation, HD priority, ...).
        AppSettings.instance.clearUnlistedKeys();
        dialog.dismissDialog();
        SettingsFragment.onRestoreConfirmed(fragment);
    }
}
