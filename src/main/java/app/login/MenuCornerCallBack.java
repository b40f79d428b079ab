package app.login;

/**
 * Told by the menu-corner ad when it was used (verifyCallBack) and when it went away (onRelease).
 */
public interface MenuCornerCallBack {
    void verifyCallBack();

    void onRelease();
}
