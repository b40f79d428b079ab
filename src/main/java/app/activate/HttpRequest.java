/*
 * Request description built from a RequestBuilder. It copies the URL, headers and body, fixes the
 * method to GET, and sets both timeouts to 5000; the timeouts stay writable afterwards.
 */
package app.activate;

import android.content.Context;

import java.util.Map;

import okhttp3.RequestBody;

public final class HttpRequest {
    public final RequestBody body;
    public int connectTimeout;
    public final Map<String, String> headers;
    public final String method;
    public int readTimeout;
    public final String url;

    public static class RequestBuilder {
        public RequestBody body;
        public Map<String, String> headers;
        public Context context = null;
        public String url = null;

        public RequestBuilder(Context context2) {
            // Stores the application context instead of the passed one, so the builder does not
            // hold on to an activity.
            this.context = context2.getApplicationContext();
        }
    }

    public HttpRequest(RequestBuilder requestBuilder) {
        this.url = requestBuilder.url;
        this.headers = requestBuilder.headers;
        this.method = "GET";
        this.body = requestBuilder.body;
        this.connectTimeout = 5000;
        this.readTimeout = 5000;
    }
}
