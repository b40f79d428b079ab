package common;

/**
 * Fetches the exit banner off the UI thread and hands it to the callback.
 */
public class ExitTask implements Runnable {
    public final ExitManager manager;
    public final ExitCallback callback;

    public ExitTask(ExitManager manager, ExitCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult(manager.loadBanner());
    }
}
