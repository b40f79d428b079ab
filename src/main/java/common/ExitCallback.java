/*
 * Receives the exit banner result, possibly on a background thread, and on the UI thread shows one
 * exit dialog under the tag ExitDialog. That is an ExitDialog carrying the banner, or an
 * ExitConfirmDialog when the banner is null.
 */
package common;

import com.tv.core.R;
import com.tv.core.main.LiveActivity;

import org.json.JSONObject;

/**
 * Shows the exit dialog with the banner, or the exit confirmation when there is no banner.
 */
public class ExitCallback {
    public final LiveActivity activity;

    public ExitCallback(LiveActivity activity) {
        this.activity = activity;
    }

    public void onResult(final JSONObject banner) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A closing activity gets no dialog.
                if (activity.isFinishing()) {
                    return;
                }
                DialogManager manager = activity.getDialogManager();
                // An existing fragment under the tag stops a second exit dialog, so at most one is
                // open at a time.
                if (manager.findByTag("ExitDialog") != null) {
                    return;
                }
                BaseDialog dialog;
                if (banner != null) {
                    ExitDialog exitDialog = new ExitDialog();
                    exitDialog.banner = banner;
                    dialog = exitDialog;
                } else {
                    dialog = new ExitConfirmDialog();
                }
                // Style 1 is DialogFragment's no-title style, used here together with the
                // transparent theme.
                dialog.setStyle(1, R.style.TransparentDialogTheme);
                dialog.show(manager, "ExitDialog");
            }
        });
    }
}
