package common;

/**
 * Key and network-check state of the live screen.
 */
public class KeyState {
    /** True until the first key press. */
    public static volatile boolean noKeyPressed = true;
    /** Connectivity changes are handled only while this is set. */
    public static volatile boolean networkCheckEnabled = true;
}
