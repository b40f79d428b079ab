package app.login;

import com.dornelio.tv.live.LiveView;
import com.tv.core.main.LiveActivity;

/** A new channel starts: the overlays close and the loading view shows. */
public class ChannelChangeTask implements Runnable {
    public final LiveActivity activity;

    public ChannelChangeTask(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ((LiveView) activity.liveView).controls.hideControls();
        ((LiveView) activity.liveView).loadingView.show();
    }
}
