package app.login;

/**
 * Hands the activation server's answer to the code board, on the main thread.
 */
public final class ActivationResultListener {
    public final ActivateFragment fragment;

    public ActivationResultListener(ActivateFragment fragment) {
        this.fragment = fragment;
    }

    public void onResult(int code) {
        fragment.postToMainThread(code);
    }
}
