package app.login;

/**
 * What a poll does with each answer: handleResponse returns true to end the poll; onStart is told
 * when the poll's time runs out, onAbort when it fails.
 */
public interface ResponseCallbackHandler {
    void onStart();

    void onAbort();

    boolean handleResponse(byte[] body);
}
