package app.login;

/**
 * Gives the presenter that makes a list's item views (ExitBannerPresenter for the exit screen's
 * channel pictures).
 */
public abstract class PresenterFactory {
    public abstract BasePresenter createPresenter();
}
