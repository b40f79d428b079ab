/*
 * Carries a view and a state code; when run, it passes the code to the view's onResult inside a
 * loop whose steps are picked by the switch below.
 */
package app.login;

import app.activate.ScanQrActivateView;

public final class PostRunnable implements Runnable {
    /**
     * Both fields are final and set once by the constructor, so every run uses the same view and
     * state.
     */
    public final ScanQrActivateView view;
    public final int state;

    public PostRunnable(ScanQrActivateView view, int state) {
        this.view = view;
        this.state = state;
    }

    @Override
    public final void run() {
        // Flattened control flow: the hash of the current string picks the next step.
        String s = "\u06d9\u06d8\u06e0\u06d6\u06dc\u06d8\u06e1\u06db\u06da\u06d6\u06e4\u06e1\u06d8\u06e6\u06e0\u06d8\u06d8\u06eb\u06df\u06e8\u06d8\u06d6\u06dc\u06d9\u06da\u06e7\u06e0\u06e4\u06d8\u06d8\u06e1\u06d7\u06e1\u06d8\u06dc\u06e5\u06d9\u06dc\u06da\u06d6\u06df\u06e6\u06d6\u06d8\u06e4\u06e5\u06d9\u06eb\u06e1\u06eb\u06db\u06e5\u06e8\u06d8\u06e8\u06da\u06e5\u06d8\u06e6\u06e8\u06d8\u06d8";
        while (true) {
            // The string's hash is mixed with fixed constants, and only the three listed results
            // lead anywhere.
            switch (s.hashCode() ^ 0x3c6 ^ 0x261 ^ 0x21 ^ 0x1d03f4e5) {
                case -1689623548:
                    // The state given at construction is passed through unchanged.
                    view.onResult(state);
                    s = "\u06e0\u06e7\u06e1\u06e5\u06d9\u06e0\u06e7\u06e4\u06e0\u06e4\u06e2\u06d6\u06e7\u06e5\u06e4\u06eb\u06db\u06ec\u06e4\u06d6\u06d9\u06e0\u06e8\u06e6\u06da\u06e7\u06e6\u06d8\u06d9\u06d9\u06e6\u06d8";
                    continue;
                case -165972083:
                    s = "\u06da\u06ec\u06ec\u06e5\u06dc\u06d9\u06dc\u06e4\u06dc\u06d8\u06dc\u06dc\u06e5\u06ec\u06dc\u06e5\u06d9\u06ec\u06e5\u06d6\u06e1\u06d8\u06d9\u06e6\u06dc\u06df\u06e1\u06d9\u06e6\u06eb\u06df\u06eb\u06e4\u06d8\u06d8\u06da\u06d8\u06e2\u06db\u06e6\u06df\u06df\u06eb\u06d7";
                    continue;
                case 1311470470:
                    // This return is the only way out of the loop.
                    return;
                // Any other value leaves s unchanged and re-enters the loop with the same switch
                // value.
                default:
                    continue;
            }
        }
    }
}
