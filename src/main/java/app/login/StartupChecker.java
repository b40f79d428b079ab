package app.login;

import com.tv.core.entity.ad.StartAdInfo;
import com.tv.core.main.LiveActivity;

import common.ThreadUtil;

/**
 * Start of the live screen: waits for the network, asks for the boot ad and shows the splash
 * result. Without network it shows the disconnected notice; the live screen starts this again once
 * the network is back.
 */
public class StartupChecker extends SplashOwner {
    public final ActivityHost host;
    public StartAdInfo startAd;

    public StartupChecker(ActivityHost host) {
        super(new SplashPresenter((LiveActivity) host));
        this.host = host;
    }

    public void start() {
        final LiveActivity activity = (LiveActivity) host;
        activity.splashView.callback = new SplashJumpListener(this);
        AppSettings.instance.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!ThreadUtil.isConnected(activity)) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LiveActivity.onNetworkLost(activity);
                        }
                    });
                    return;
                }
                startAd = AdLoader.loadStartAd();
                new LiveActivityRunnable(StartupChecker.this).run();
            }
        });
    }

    /** The activity the startup runs for. */
    public interface ActivityHost {
    }
}
