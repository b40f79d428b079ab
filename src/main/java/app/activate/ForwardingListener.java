package app.activate;

/**
 * Keeps the target fixed from construction.
 */
public class ForwardingListener implements ListenerHost.ListenerCallback {
    public final ListenerTarget target;

    public ForwardingListener(ListenerTarget target) {
        this.target = target;
    }
}
