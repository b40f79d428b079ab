package app.login;

/**
 * Sends one typed activation code to the activation server, off the main thread.
 */
public final class ActivationRequest implements Runnable {
    public final ActivationApi api;
    public final String code;
    public final ActivationResultListener listener;

    public ActivationRequest(ActivationApi api, String code, ActivationResultListener listener) {
        this.api = api;
        this.code = code;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onResult(api.activate(code));
    }
}
