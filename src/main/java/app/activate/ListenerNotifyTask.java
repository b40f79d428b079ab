package app.activate;

/**
 * Tells the activation screen, on the main thread, that the activation went through.
 */
public final class ListenerNotifyTask implements Runnable {
    public final ActivateData listener;

    public ListenerNotifyTask(ActivateData listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onActivated();
        }
    }
}
