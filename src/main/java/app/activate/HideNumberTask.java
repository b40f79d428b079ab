/*
 * A Runnable that casts the activity's liveView to LiveView and hides its channel number. The cast
 * requires liveView to be a LiveView.
 */
package app.activate;

import com.dornelio.tv.live.LiveView;
import com.tv.core.main.LiveActivity;

/** Hides the typed channel number. */
public class HideNumberTask implements Runnable {
    public final LiveActivity activity;

    public HideNumberTask(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((LiveView) activity.liveView).hideNumber();
    }
}
