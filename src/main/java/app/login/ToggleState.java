/*
 * Holds two leanback state machine states, hidden and normal, and records which one is current,
 * starting from hidden.
 */
package app.login;

import androidx.leanback.util.StateMachine;

public class ToggleState {
    public State currentState;
    public final State hiddenState;
    public final State normalState;
    public int mode = 0;

    public static final class State extends StateMachine.State {
        public int stateId;

        public State(int stateId) {
            // The state's name is its id as text, so "1" for normal and "0" for hidden.
            super(String.valueOf(stateId));
            this.stateId = stateId;
        }
    }

    public ToggleState() {
        this.normalState = new State(1);
        this.hiddenState = new State(0);
        this.currentState = this.hiddenState;
    }
}
