/*
 * On confirm, closes the tip dialog and then passes the fragment to
 * SettingsFragment.onHdTipConfirmed, which does the follow-up.
 */
package app.login;

import android.app.Activity;

import common.CommonTipDialog;

/**
 * "Go to" of the HD priority tip over the settings.
 */
public class HdTipCallback implements CommonTipDialog.Callback {
    public final SettingsFragment fragment;
    public final Activity activity;

    public HdTipCallback(SettingsFragment fragment, Activity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public void onConfirm(CommonTipDialog dialog) {
        // The dialog is dismissed first, so it is already gone when the settings react to the
        // confirmation.
        dialog.dismissDialog();
        SettingsFragment.onHdTipConfirmed(fragment);
    }
}
