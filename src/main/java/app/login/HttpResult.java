package app.login;

/**
 * A request to send: its address and its tag.
 */
public class HttpResult {
    public final String url;
    public final String tag;

    public HttpResult(String url, String tag) {
        this.url = url;
        this.tag = tag;
    }

    public static class Builder {
        public String url;

        public Builder url(String url) {
            this.url = url;
            return this;
        }
    }
}
