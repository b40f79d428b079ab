/*
 * Runnable that carries an integer and a target fragment, so the fragment's error display can be
 * scheduled to run later. Its run method loops over a state string. On each pass, the string's
 * hash, combined with fixed constants, selects a branch. The first branch only swaps in another
 * state string. The second calls showError on the target with the stored argument, then sets the
 * next state. The third returns. Any other value falls to the default branch and loops again.
 */
package app.login;

public final class CallbackRunner implements Runnable {
    public final int argument;
    public final ActivateFragment target;

    public CallbackRunner(ActivateFragment target, int i) {
        this.target = target;
        this.argument = i;
    }

    @Override
    public final void run() {
        // Dispatch loop driven by the hash of the current state string
        String state = "\u06e6\u06ec\u06e7\u06e4\u06e8\u06e8\u06d8\u06eb\u06d7\u06d7\u06e5\u06e0\u06d7\u06dc\u06e0\u06e8\u06ec\u06d7\u06e5\u06d8\u06e2\u06df\u06e4\u06e1\u06e4\u06dc\u06e7\u06da\u06d7\u06eb\u06e8\u06d8\u06da\u06df\u06e6\u06db\u06dc\u06da";
        while (true) {
            switch (state.hashCode() ^ 0x1cb ^ 0x3b4 ^ 0xab ^ 0x31dcf1ca) {
                case -1186072157:
                    state = "\u06e7\u06d8\u06df\u06e0\u06eb\u06d7\u06e2\u06e6\u06d9\u06e0\u06dc\u06e6\u06e1\u06e5\u06e6\u06d8\u06d8\u06d8\u06e2\u06e6\u06e1\u06e6\u06d9\u06e4\u06e0\u06e2\u06e1\u06e5\u06d6\u06e4\u06e8";
                    continue;
                case 936055849:
                    this.target.showError(this.argument);
                    state = "\u06e6\u06e2\u06df\u06e0\u06dc\u06d8\u06d8\u06d9\u06db\u06e8\u06e4\u06df\u06e1\u06e5\u06db\u06e8\u06d8\u06d8\u06db\u06e4\u06d8\u06d8\u06eb\u06eb\u06da\u06ec\u06eb\u06e5\u06e1\u06d8\u06e0\u06ec\u06d7\u06df\u06db\u06e4\u06da\u06e0\u06d9\u06e0\u06e2\u06df\u06db\u06d8\u06e7\u06d8\u06d9\u06e8\u06d6\u06da\u06eb\u06e0";
                    continue;
                case 1743613442:
                    return;
                default:
                    continue;
            }
        }
    }
}
