/*
 * Carries a ticket type and a callback into an executor. run calls requestQrCode, which waits on
 * the network and hands the parsed ticket, or null, to the callback on the same thread.
 */
package app.activate;

/**
 * Asks for a QR ticket off the main thread.
 */
public final class RequestTask2 implements Runnable {
    public final ActivateRepository repository;
    public final String type;
    public final LoginApi.QrCodeCallback callback;

    public RequestTask2(ActivateRepository repository, String type, LoginApi.QrCodeCallback callback) {
        this.repository = repository;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public void run() {
        repository.requestQrCode(type, callback);
    }
}
