package app.login;

/**
 * The activation screen as its code board sees it.
 */
public interface ActivateListener {
}
