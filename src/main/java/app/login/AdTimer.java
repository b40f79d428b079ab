package app.login;

import java.util.Timer;

/**
 * Timer of a playing ad.
 */
public class AdTimer extends Timer {
    /** The ad's video has played out: its timer stops. */
    public void handleCompletion() {
        cancel();
    }
}
