package app.login;

/**
 * Receives the time-shift rows' events (implemented by TimeShiftView).
 */
public interface ShiftEventListener {
}
