package app.login;

public final class DeferredActionRunnable implements Runnable {

    public final AccountScanQrView presenter;

    public DeferredActionRunnable(AccountScanQrView presenter) {
        this.presenter = presenter;
    }

    /**
     * Calls showSuccess on the presenter captured at construction.
     */
    @Override public final void run() {
        presenter.showSuccess();
    }
}
