/*
 * Holds the splash owner for the splash view's callback; this class body implements no callback
 * methods.
 */
package app.activate;

import app.login.SplashOwner;

import com.tv.core.ui.ISplashView;

public class SplashListener implements ISplashView.Callback {
    public final SplashOwner target;

    public SplashListener(SplashOwner target) {
        this.target = target;
    }
}
