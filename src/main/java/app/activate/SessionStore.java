package app.activate;

import android.os.Handler;

/**
 * Posting of the QR pages' state runnables. removeCallbacks drops a pending copy of the runnable
 * and posts it again, so each state is shown once, as the latest one.
 */
public final class SessionStore {

    public static void postRunnable(Handler handler, Runnable runnable) {
        handler.post(runnable);
    }

    public static void removeCallbacks(Handler handler, Runnable runnable) {
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }
}
