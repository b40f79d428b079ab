package app.login;

/**
 * Account server endpoints used through the loaders.
 */
public enum ApiEndpoint {
    /** Signing out. */
    API_LO("/account/logout", "logout");

    public final String path;
    public final String tag;

    ApiEndpoint(String path, String tag) {
        this.path = path;
        this.tag = tag;
    }
}
