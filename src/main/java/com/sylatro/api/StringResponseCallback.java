package com.sylatro.api;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The okhttputils callback the presenters use for text answers: the body as a String.
 */
public abstract class StringResponseCallback extends b.b.a.a.c.a<String> {

    public abstract void onResponse(String response, int id);

    public abstract void onFailure(Call call, Exception e, int id);

    @Override
    public String f(Response response, int id) throws Exception {
        return response.body().string();
    }

    @Override
    public void d(Call call, Exception e, int id) {
        onFailure(call, e, id);
    }

    @Override
    public void e(String response, int id) {
        onResponse(response, id);
    }
}
