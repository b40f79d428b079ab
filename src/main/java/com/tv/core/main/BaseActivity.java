package com.tv.core.main;

import androidx.fragment.app.FragmentActivity;

import common.DialogManager;

/**
 * Base of the live core's activities: hands out the manager of its dialogs.
 */
public class BaseActivity extends FragmentActivity {
    private DialogManager dialogManager;

    public DialogManager getDialogManager() {
        if (dialogManager == null) {
            dialogManager = new DialogManager(getSupportFragmentManager());
        }
        return dialogManager;
    }
}
