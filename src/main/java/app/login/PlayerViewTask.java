/*
 * Sets the info layout of the activity's live view to VISIBLE when show is true and to GONE
 * otherwise, so a hidden layout takes up no space.
 */
package app.login;

import android.view.View;

import com.dornelio.tv.live.LiveView;
import com.tv.core.main.LiveActivity;

/** Shows or hides the player layer. */
public class PlayerViewTask implements Runnable {
    public final LiveActivity activity;
    public final boolean show;

    public PlayerViewTask(LiveActivity activity, boolean show) {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public void run() {
        ((LiveView) activity.liveView).infoLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
