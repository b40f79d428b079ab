package app.activate;

import java.util.HashSet;
import java.util.Set;

import app.login.AppSettings;

/**
 * The streams whose trial has been used up, kept in the settings so a trial runs once.
 */
public final class TrialRecordManager {
    public static final TrialRecordManager INSTANCE = new TrialRecordManager();

    public void markTrialFinished(String url) {
        Set<String> done = new HashSet<>(AppSettings.instance.prefs.preferences.getStringSet("trial_finished", new HashSet<String>()));
        done.add(url);
        AppSettings.instance.prefs.editor.putStringSet("trial_finished", done).apply();
    }
}
