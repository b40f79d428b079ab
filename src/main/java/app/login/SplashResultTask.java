/*
 * Runs once the boot ad request has finished. It reaches the StartupChecker through the splash
 * view's callback, ends the splash through its presenter when no ad came back, and otherwise shows
 * the ad on the splash view.
 */
package app.login;

import com.dornelio.tv.splash.SplashView;
import com.tv.core.main.LiveActivity;
import com.tv.core.ui.ISplashView;

/**
 * Shows the boot ad on the splash, or ends the splash when there is none.
 */
public class SplashResultTask implements Runnable {
    public final LiveActivity activity;
    public final ISplashView.Listener listener;

    public SplashResultTask(LiveActivity activity, ISplashView.Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void run() {
        SplashView view = (SplashView) activity.splashView;
        // Both casts hold only after StartupChecker.start has set the callback to a
        // SplashJumpListener that wraps a StartupChecker.
        StartupChecker owner = (StartupChecker) ((SplashJumpListener) view.callback).owner;
        if (owner.startAd == null) {
            owner.splashHandler.onSplashEnd();
            return;
        }
        view.show(owner.startAd);
    }
}
