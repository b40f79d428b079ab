package app.login;

/**
 * The sign-in screen as its boards see it.
 */
public interface LoginEventListener {
}
