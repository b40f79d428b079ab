/*
 * A Runnable that, when run, loops over a string state and dispatches on a number computed from
 * its hashCode XORed with fixed constants. One case calls showVerifyError on the presenter with
 * the stored position and then moves to another state, one only moves to another state, and one
 * returns. Any other value continues the loop without changing the state. The position is handed
 * to the presenter exactly as given to the constructor.
 */
package app.login;

public final class DeferredTask implements Runnable {
    /**
     * Presenter whose showVerifyError receives the position.
     */
    public final VerifyCodePresenter target;
    public final int position;

    public DeferredTask(VerifyCodePresenter presenter, int position) {
        target = presenter;
        this.position = position;
    }

    @Override
    public final void run() {
        // State machine driven by the hash codes of the state strings
        String state = "\u06df\u06e6\u06ec\u06ec\u06e0\u06db\u06e6\u06dc\u06dc\u06dc\u06d6\u06db\u06e5\u06e8\u06d9\u06da\u06dc\u06d8\u06da\u06ec\u06e2\u06e5\u06d7\u06e8\u06e0\u06e2\u06d9\u06e8\u06e4\u06e4\u06d9\u06ec\u06d9\u06dc\u06e8\u06d6\u06e2\u06d9\u06e5\u06df\u06ec\u06e5\u06d8";
        while (true) {
            switch (state.hashCode() ^ 0x76 ^ 0x15e ^ 0x129 ^ 0x6cd99437) {
                case -2043907118:
                    target.showVerifyError(position);
                    state = "\u06dc\u06e4\u06db\u06e2\u06d7\u06db\u06d8\u06e0\u06df\u06da\u06dc\u06e1\u06d7\u06dc\u06e8\u06d8\u06dc\u06e4\u06e8\u06d8\u06e0\u06e5\u06e7\u06e7\u06d8\u06e8\u06e6\u06ec\u06e6\u06e0\u06d8\u06e5\u06d8\u06d9\u06d9\u06e2\u06e4\u06eb\u06e1\u06d8\u06da\u06db\u06d7\u06eb\u06e8\u06e5\u06d8\u06ec\u06e6\u06e1\u06d8\u06ec\u06e5\u06eb\u06d8\u06e2\u06e7\u06e6\u06e5\u06df";
                    continue;
                case -374465856:
                    state = "\u06db\u06d9\u06d7\u06eb\u06dc\u06df\u06d9\u06e4\u06d8\u06d8\u06e6\u06d9\u06e5\u06db\u06ec\u06e6\u06d9\u06e1\u06e2\u06da\u06e2\u06e6\u06d8\u06ec\u06e5\u06d6\u06eb\u06da\u06ec\u06e5\u06db\u06db\u06e1\u06d8\u06eb\u06e6\u06ec\u06d9\u06e1\u06e2\u06e0\u06d6\u06dc\u06e6\u06d8";
                    continue;
                case 1457398758:
                    return;
                default:
                    continue;
            }
        }
    }
}
