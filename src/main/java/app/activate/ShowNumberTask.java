/*
 * Holds a channel number and, when run, passes it to showNumber on the activity's liveView.
 * liveView must be a LiveView for the cast to hold.
 */
package app.activate;

import com.dornelio.tv.live.LiveView;
import com.tv.core.main.LiveActivity;

/** Shows the channel number being typed. */
public class ShowNumberTask implements Runnable {
    public final LiveActivity activity;
    public final int number;

    public ShowNumberTask(LiveActivity activity, int number) {
        this.activity = activity;
        this.number = number;
    }

    @Override
    public void run() {
        ((LiveView) activity.liveView).showNumber(number);
    }
}
