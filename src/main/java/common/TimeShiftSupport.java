package common;

import app.login.ProgramInfo;

/**
 * Whether time shift can be offered for a channel.
 */
public class TimeShiftSupport {
    public static final TimeShiftSupport instance = new TimeShiftSupport();

    /** A channel without a stream of its own can't be shifted. */
    public boolean isUnsupported(ProgramInfo channel) {
        return channel.streamUrl == null || channel.streamUrl.isEmpty();
    }
}
