/*
 * Runnable that asks the live activity's controller to refresh when it is run.
 */
package app.activate;

import com.tv.core.main.LiveActivity;

public class LiveActivityTask implements Runnable {
    public final LiveActivity activity;

    public LiveActivityTask(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.controller.refresh();
    }
}
