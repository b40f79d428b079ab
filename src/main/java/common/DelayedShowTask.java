/*
 * Takes the oldest queued ad off AdManager's shared list and shows it as an appointment ad on the
 * given activity. It does nothing when the list is empty.
 */
package common;

import com.tv.core.main.LiveActivity;

/**
 * Shows the first ad waiting in the AdManager as an appointment ad.
 */
public class DelayedShowTask implements Runnable {
    public final LiveActivity activity;

    public DelayedShowTask(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdManager manager = AdManager.instance;
        app.login.AdDispatcher.AdInfo info = null;
        // Locking the list makes the empty check and the removal one step. Showing the ad happens
        // outside the lock.
        synchronized (manager.ads) {
            if (!manager.ads.isEmpty()) {
                info = manager.ads.remove(0);
            }
        }
        if (info != null) {
            LiveActivity.showAppointmentAd(activity, info);
        }
    }
}
