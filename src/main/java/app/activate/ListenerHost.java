package app.activate;

/**
 * Host of the callbacks that keep a start target (ForwardingListener).
 */
public interface ListenerHost {
    interface ListenerCallback {
    }
}
