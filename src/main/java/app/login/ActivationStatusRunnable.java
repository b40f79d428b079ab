package app.login;

/**
 * Signed in with a verify code on an activated device: the board says so.
 */
public final class ActivationStatusRunnable implements Runnable {
    public final VerifyCodePresenter presenter;

    public ActivationStatusRunnable(VerifyCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.showVerifyError(0);
    }
}
