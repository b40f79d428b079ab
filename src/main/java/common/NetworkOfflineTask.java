/*
 * Makes the offline notice visible when run, so it can be posted to a handler or view to show the
 * notice later.
 */
package common;

import android.view.View;

import com.dornelio.tv.live.NetworkOfflineView;

/** Shows the offline notice. */
public class NetworkOfflineTask implements Runnable {
    public final NetworkOfflineView view;

    public NetworkOfflineTask(NetworkOfflineView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.VISIBLE);
    }
}
