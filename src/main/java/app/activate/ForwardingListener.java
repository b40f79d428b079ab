/*
 * ListenerCallback implementation that keeps the SplashOwner given at construction in a final
 * field.
 */
package app.activate;

import app.login.SplashOwner;

public class ForwardingListener implements ListenerHost.ListenerCallback {
    public final SplashOwner target;

    public ForwardingListener(SplashOwner target) {
        this.target = target;
    }
}
