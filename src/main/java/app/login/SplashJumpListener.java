package app.login;

import com.tv.core.ui.ISplashView;

/**
 * The splash view's callback: hands its end and jump to the startup's presenter.
 */
public class SplashJumpListener implements ISplashView.Callback {
    public final SplashOwner owner;

    public SplashJumpListener(SplashOwner owner) {
        this.owner = owner;
    }
}
