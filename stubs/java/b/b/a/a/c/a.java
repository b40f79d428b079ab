/*
 * Stand-in for zhy okhttputils' Callback under its obfuscated name (the library is not served):
 * c = onBefore, a = inProgress, d = onError, e = onResponse, f = parseNetworkResponse.
 */
package b.b.a.a.c;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class a<T> {
    public void c(Request request, int id) {
    }

    public void a(float progress, long total, int id) {
    }

    public abstract T f(Response response, int id) throws Exception;

    public abstract void d(Call call, Exception e, int id);

    public abstract void e(T response, int id);
}
