/*
 * Carries one connectivity reading to its callback's owner. run stores the reading and calls the
 * owner's listener only when the stored value changes.
 */
package app.login;

public class NetworkStateRunnable implements Runnable {

    public final NetworkMonitor.ConnectivityMonitor.NetworkCallbackImpl callback;
    public final boolean connected;

    // 在主线程上更新连接状态并在变化时通知监听器
    @Override
    public void run() {
        if (callback == null) {
            throw null;
        }
        ThreadUtil.assertMainThread();
        boolean previousState = callback.owner.connected;
        callback.owner.connected = connected;
        // Stored true with new true makes no call; stored true with new false passes false to the
        // listener.
        if (previousState != connected) {
            callback.owner.listener.onStateChanged(connected);
        }
    }

    public NetworkStateRunnable(NetworkMonitor.ConnectivityMonitor.NetworkCallbackImpl networkCallbackImpl, boolean state) {
        this.callback = networkCallbackImpl;
        this.connected = state;
    }
}
