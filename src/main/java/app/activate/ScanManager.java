/*
 * Keeps at most one ActivationPoller. activate first resets, stopping and dropping any earlier
 * poller, then starts a new one with the given URL, the current account headers and the listener
 * as its callback. reset on its own stops polling.
 */
package app.activate;

import com.tv.core.entity.QrCodeDataEntity;

import app.login.ActivationPoller;

/**
 * Polls the account server for a QR activation ticket, one ticket at a time.
 */
public final class ScanManager {
    public static final ScanManager instance = new ScanManager();

    private ActivationPoller poller;

    public synchronized void activate(String url, QrCodeDataEntity data, ActivateListener listener) {
        reset();
        ActivationPoller.PollOptions options = new ActivationPoller.PollOptions();
        options.url = url;
        options.headers = AccountRequest.headers();
        options.callback = listener;
        poller = new ActivationPoller(options);
        poller.start();
    }

    public synchronized void reset() {
        if (poller != null) {
            poller.stop();
            poller = null;
        }
    }
}
