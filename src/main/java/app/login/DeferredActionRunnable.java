package app.login;

import app.activate.ScanQrActivateView;

public final class DeferredActionRunnable implements Runnable {

    public final ScanQrActivateView presenter;

    public DeferredActionRunnable(ScanQrActivateView presenter) {
        this.presenter = presenter;
    }

    /**
     * Shows the success state of the presenter captured at construction.
     */
    @Override public final void run() {
        presenter.successRunnable.run();
    }
}
