/*
 * Makes an HttpResult from a builder's URL and the given tag.
 */
package app.login;

public final class RequestHelper {

    public static HttpResult build(HttpResult.Builder builder, String tag) {
        return new HttpResult(builder.url, tag);
    }
}
