/*
 * A Runnable that shows a toast with the live_change_channel_error string from the com.tv.core
 * resources on the given activity.
 */
package app.activate;

import app.login.ToastUtil;

import com.tv.core.R;
import com.tv.core.main.LiveActivity;

/** Tells that no channel has the typed number. */
public class NumberNotFoundTask implements Runnable {
    public final LiveActivity activity;

    public NumberNotFoundTask(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtil.show(activity, R.string.live_change_channel_error);
    }
}
