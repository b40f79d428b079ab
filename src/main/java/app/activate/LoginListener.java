package app.activate;

/**
 * Outcomes of the QR sign-in poll, as LoginHandler handles them: onLoginSuccess the poll ran out of
 * time, onLoginFailed(code) refused, onLogout(byPull) signed in.
 */
public interface LoginListener {
    void onLoginSuccess();

    void onLoginFailed(int code);

    void onLogout(boolean byPull);
}
