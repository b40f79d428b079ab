package common;

import app.login.ChannelController;

import com.tv.core.main.LiveActivity;

/**
 * Shows the loading view while the player buffers and hides it once the stream plays.
 */
public class ChannelLoadListener {
    public final ChannelController controller;

    public ChannelLoadListener(ChannelController controller) {
        this.controller = controller;
    }

    public void onLoading() {
        controller.state = 2;
        LiveActivity activity = (LiveActivity) controller.host;
        if (activity != null) {
            activity.showLoadingView();
        }
    }

    public void onLoaded() {
        controller.state = 3;
        LiveActivity activity = (LiveActivity) controller.host;
        if (activity != null) {
            activity.toggleLoadingView();
        }
    }
}
