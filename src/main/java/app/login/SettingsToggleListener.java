/*
 * On confirm, closes the tip dialog and then lets the fragment act on the auto-boot confirmation.
 */
package app.login;

import common.CommonTipDialog;

/**
 * Confirm of the auto-boot tip over the settings.
 */
public class SettingsToggleListener implements CommonTipDialog.Callback {
    public final SettingsFragment fragment;

    public SettingsToggleListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm(CommonTipDialog dialog) {
        // The dialog goes before the fragment reacts.
        dialog.dismissDialog();
        SettingsFragment.onAutoBootTipConfirmed(fragment);
    }
}
