/*
 * Stand-in for zhy okhttputils' RequestCall (the library is not served): b(callback) is
 * execute(callback): onBefore on the calling thread, the request on okhttp's threads, the answer
 * on the main thread.
 */
package b.b.a.a.b;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final String url;

    RequestCall(String url) {
        this.url = url;
    }

    /**
     * Each call here is a plain GET of the URL alone, and every callback receives id 0; the
     * library's builders also carry params, headers and a caller-chosen id.
     */
    public <T> void b(final b.b.a.a.c.a<T> callback) {
        final Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (final IllegalArgumentException e) {
            b.b.a.a.a.post(() -> callback.d(null, e, 0));
            return;
        }
        callback.c(request, 0);
        b.b.a.a.a.client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                b.b.a.a.a.post(() -> callback.d(call, e, 0));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed , reponse's code is : " + response.code());
                    }
                    final T result = callback.f(response, 0);
                    b.b.a.a.a.post(() -> callback.e(result, 0));
                } catch (final Exception e) {
                    b.b.a.a.a.post(() -> callback.d(call, e, 0));
                } finally {
                    response.close();
                }
            }
        });
    }
}
