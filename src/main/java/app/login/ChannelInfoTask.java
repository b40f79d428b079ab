/*
 * Shows the number and name of the channel held in ChannelController.playingChannel at the time
 * the task runs, not when it is built.
 */
package app.login;

import com.dornelio.tv.live.LiveView;
import com.tv.core.main.LiveActivity;

/** Shows the playing channel's number and name. */
public class ChannelInfoTask implements Runnable {
    public final LiveActivity activity;

    public ChannelInfoTask(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((LiveView) activity.liveView).showChannelInfo(ChannelController.playingChannel);
    }
}
