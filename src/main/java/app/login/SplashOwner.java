package app.login;

/**
 * Holds the splash presenter, which both ends the splash (presenter) and is told when the
 * countdown runs out (splashHandler).
 */
public class SplashOwner {
    public final SplashPresenter presenter;
    public final SplashPresenter splashHandler;

    public SplashOwner(SplashPresenter presenter) {
        this.presenter = presenter;
        this.splashHandler = presenter;
    }
}
