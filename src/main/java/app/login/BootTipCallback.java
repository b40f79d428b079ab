/*
 * Confirm handler of the boot channel tip shown over the settings. It closes the tip dialog first,
 * then lets the settings fragment act on the confirmation.
 */
package app.login;

import android.app.Activity;

import common.CommonTipDialog;

/**
 * "Go to" of the boot channel tip over the settings.
 */
public class BootTipCallback implements CommonTipDialog.Callback {
    public final SettingsFragment fragment;
    public final Activity activity;

    public BootTipCallback(SettingsFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onConfirm(CommonTipDialog dialog) {
        dialog.dismissDialog();
        SettingsFragment.onBootTipConfirmed(fragment);
    }
}
