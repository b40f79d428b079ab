package app.login;

/**
 * Up to ten settings; a value counts as present only when its bit in flags is set.
 */
public final class Settings {
    public int flags;

    public final int[] values = new int[10];

    /** Returns the initial window size, or 65535 if it is unset. */
    public int getInitialWindowSize() {
        int DEFAULT_INITIAL_WINDOW_SIZE = 65535;
        // 0x80 is 1 << 7, the bit setValue sets for id 7.
        return (flags & 0x80) != 0 ? values[7] : DEFAULT_INITIAL_WINDOW_SIZE;
    }

    /** Sets the value for {@code id} to {@code value}. */
    public Settings setValue(int id, int value) {
        // Ids outside 0–9 are ignored silently.
        if (id >= 0 && id < values.length) {
            flags |= (1 << id);
            values[id] = value;
        }
        return this;
    }
}
