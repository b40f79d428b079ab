package app.login;

/**
 * Activation state of this device as the activation server last reported it.
 */
public class ActivationApi {
    public static final ActivationApi instance = new ActivationApi();
    public volatile int status;

    public int getStatus() {
        return status;
    }
}
