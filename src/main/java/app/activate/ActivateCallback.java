package app.activate;

/**
 * Outcomes of the QR-activation poll, as StatsCallback handles them: onResult(code) a refusal or
 * failure, onStart the code was scanned, onSuccess the poll ran out of time, onComplete activated.
 */
public interface ActivateCallback {
    void onResult(int code);

    void onStart();

    void onSuccess();

    void onComplete();
}
