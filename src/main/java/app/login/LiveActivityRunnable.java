/*
 * Runnable that takes the owning StartupChecker's host as a LiveActivity and posts a
 * SplashResultTask onto that activity's UI thread. The task is built with an empty splash
 * listener.
 */
package app.login;

import com.tv.core.main.LiveActivity;
import com.tv.core.ui.ISplashView;

public class LiveActivityRunnable implements Runnable {

    public final StartupChecker owner;

    public LiveActivityRunnable(StartupChecker owner) {
        this.owner = owner;
    }


    @Override
    public void run() {
        StartupChecker.ActivityHost host = this.owner.host;
        ISplashView.Listener listener = new ISplashView.Listener() {

        };
        // Throws ClassCastException if the host is not a LiveActivity.
        LiveActivity activity = (LiveActivity) host;
        activity.runOnUiThread(new SplashResultTask(activity, listener));
    }
}
