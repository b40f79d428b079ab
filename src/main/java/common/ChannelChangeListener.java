package common;

import app.login.ChannelController;

/**
 * Plays the channel again when its stream ends.
 */
public class ChannelChangeListener {
    public final ChannelController controller;

    public ChannelChangeListener(ChannelController controller) {
        this.controller = controller;
    }

    public void onChannelEnded() {
        controller.state = 1;
        controller.replayCurrentChannel();
    }
}
