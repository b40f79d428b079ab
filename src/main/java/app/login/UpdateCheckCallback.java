package app.login;

import android.content.Context;
import android.os.Handler;

import common.Updater;

/**
 * The settings' update check: asks the update server (an offer comes to the live screen as its
 * update dialog), then closes the settings on the main thread.
 */
public class UpdateCheckCallback implements Runnable {
    public final SettingsFragment fragment;
    public final Context context;

    public UpdateCheckCallback(SettingsFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void run() {
        Updater.instance.check();
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                SettingsFragment.onRestartConfirmed(fragment);
            }
        });
    }
}
