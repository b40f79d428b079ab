/*
 * Runs a TrialController's two runnables directly. The trial check must record the set liveUrl in
 * the trial_finished string set of AppSettings' preferences, and the stop runnable must then open
 * the ActivateView.
 */
package com.sylatro.live10;

import com.dornelio.tv.activate.ActivateView;
import com.tv.core.main.LiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.activate.TrialController;
import app.login.AppSettings;

import static com.sylatro.live10.AccountTestSupport.*;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TrialTest {

    /** A used-up trial is recorded for its stream, and stopping it opens the activation screen. */
    @Test
    public void finishedTrialIsRecordedAndStopsIntoActivation() throws Exception {
        LiveActivity activity = startLive();
        TrialController trial = new TrialController(activity);
        trial.liveUrl = "http://127.0.0.1/trial.m3u8";
        trial.checkTrialRunnable.run();
        // getStringSet returns null when the key is absent, so if nothing was recorded this line
        // fails with a NullPointerException rather than an assertion.
        assertTrue(AppSettings.instance.prefs.preferences.getStringSet("trial_finished", null).contains(trial.liveUrl));

        trial.stopLiveRunnable.run();
        // The 300 ms settle gives the activation screen time to be added before find looks for it.
        settle(300);
        assertNotNull(dialogText(), find(ActivateView.class));
    }
}
