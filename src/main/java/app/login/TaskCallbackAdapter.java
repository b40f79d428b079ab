/*
 * Listener for AuthSession events that forwards each event code, together with a tag fixed at
 * construction, to the owning AccountBoard's showHint. The handler runs a loop over a state
 * string. The state's hash, mixed with fixed constants, selects a switch case, and each case moves
 * to another state string, calls showHint and moves on, or returns.
 */
package app.login;

public final class TaskCallbackAdapter implements AuthSession.Listener {
        /**
         * Receives the showHint call; set once at construction.
         */
        public final AccountBoard owner;

        /**
         * Passed as the first argument to the showHint call this listener makes.
         */
        public final String tag;

        public TaskCallbackAdapter(AccountBoard owner, String str) {
            this.owner = owner;
            this.tag = str;
        }


        @Override
        public final void onEvent(int i) {
            // Flattened dispatch: the hash of the current state string selects the next step.
            String state = "\u06e6\u06e1\u06d6\u06d8\u06e6\u06df\u06e0\u06e0\u06d9\u06eb\u06db\u06e7\u06e4\u06e8\u06d8\u06df\u06e6\u06e8\u06d8\u06eb\u06d8\u06d7\u06d8\u06e1\u06eb\u06da\u06d9\u06d7\u06e6\u06db\u06e2\u06e5\u06e7\u06e4\u06e4\u06e5\u06ec\u06dc\u06e7\u06d8\u06da\u06e4\u06e0\u06e0\u06df\u06e2\u06e1\u06e0\u06d9\u06eb\u06e0\u06e0\u06e7\u06ec\u06e1";
            while (true) {
                // The switch value is the state's hashCode XORed with four constants. A value
                // matching no case continues the loop with the state unchanged.
                switch (state.hashCode() ^ 0x199 ^ 0x12f ^ 0xc5 ^ 0xeeeb472) {
                    case -1357718793:
                        // This return is the only exit from the loop.
                        return;
                    case -663398278:
                        state = "\u06eb\u06e1\u06dc\u06d8\u06e1\u06d8\u06d6\u06d8\u06e4\u06eb\u06dc\u06d8\u06e2\u06e8\u06e8\u06da\u06d7\u06d7\u06e1\u06e1\u06e7\u06db\u06df\u06dc\u06d6\u06e1\u06d7\u06e4\u06d9\u06da\u06e1\u06eb\u06d9\u06e4\u06d6\u06dc\u06d8\u06e2\u06e5\u06d8";
                        continue;
                    case 1137919839:
                        state = "\u06df\u06db\u06e2\u06da\u06dc\u06e5\u06dc\u06e4\u06d6\u06ec\u06d9\u06d8\u06d8\u06e4\u06ec\u06e8\u06db\u06e6\u06eb\u06e7\u06e0\u06d8\u06d8\u06e8\u06db\u06db\u06d7\u06d6\u06e7\u06e0\u06d9\u06d8\u06d8\u06d9\u06e8\u06eb\u06e7\u06df\u06e4\u06d6\u06ec\u06e8\u06d8\u06e1\u06e5\u06e2\u06df\u06d7\u06dc\u06d8\u06e0\u06e2\u06dc\u06d8\u06da\u06e0\u06e6\u06e2\u06d6\u06e5";
                        continue;
                    case 1881933417:
                        // The event code and stored tag are passed through unchanged; afterwards a
                        // new state string is set and the loop continues.
                        this.owner.showHint(this.tag, i);
                        state = "\u06e2\u06e2\u06dc\u06d8\u06e1\u06e8\u06e1\u06d8\u06e5\u06df\u06d6\u06e2\u06ec\u06e7\u06e0\u06d8\u06d9\u06db\u06e6\u06d7\u06e7\u06da\u06d6\u06d6\u06e6\u06d8\u06d9\u06e6\u06e1\u06d8\u06db\u06e1\u06e4\u06e5\u06e6\u06e5\u06e6\u06ec\u06e8\u06d8\u06d7\u06e8\u06e5\u06db\u06df\u06e0\u06d9\u06d8\u06dc\u06dc\u06d7\u06db\u06e6\u06eb\u06db\u06e4\u06d8\u06d6\u06d8";
                        continue;
                    default:
                        continue;
                }
            }

        }
    }
