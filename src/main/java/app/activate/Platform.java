package app.activate;

/**
 * The account server's endpoints (activation, sign-in, licence), under the content server's base
 * URL.
 */
public enum Platform {
    /** QR ticket for activation or sign-in. */
    API_QR("/account/qrcode"),
    /** Poll of a QR activation ticket. */
    API_AM("/account/activate/poll"),
    /** Activation with a typed code. */
    API_AC("/account/activate/code"),
    /** Activation status of this device. */
    API_AS("/account/status"),
    /** Poll of a QR sign-in ticket. */
    API_LP("/account/login/poll"),
    /** Verify code for signing in. */
    API_VC("/account/login/code"),
    /** Signing in with a verify code. */
    API_LG("/account/login"),
    /** Share code. */
    API_SC("/account/shared");

    public final String path;

    Platform(String path) {
        this.path = path;
    }
}
