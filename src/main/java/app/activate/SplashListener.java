package app.activate;

import com.tv.core.ui.ISplashView;

/**
 * Holds the splash target and declares no callback methods of its own.
 */
public class SplashListener implements ISplashView.Callback {
    public final ListenerTarget target;

    public SplashListener(ListenerTarget target) {
        this.target = target;
    }
}
