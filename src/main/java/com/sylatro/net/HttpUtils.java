/*
 * Sends each GET through one shared OkHttpClient asynchronously, then posts the outcome to a
 * Handler on the main looper, so callbacks may touch views. Network errors and non-2xx answers
 * both end in onFailure, and a 2xx answer ends in onSuccess with the body text.
 */
package com.sylatro.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain GET requests whose text answer (or failure) is handed to the callback on the main thread.
 */
public class HttpUtils {
    /**
     * One client for every call, so connections and worker threads are shared.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void get(Context context, String url, final RequestCallBack<String> callBack) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // There is no HTTP status on a network error, so the HttpException carries code 0,
                // and the exception text serves as both error and message.
                mainHandler.post(() -> callBack.onFailure(new HttpException(0, e.toString()), e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                // The body is read on OkHttp's thread, before posting, because string() blocks and
                // closes the body; a missing body becomes empty text.
                final String body = response.body() == null ? "" : response.body().string();
                mainHandler.post(() -> {
                    // Only 200 to 299 count as success; for example a 404 goes to onFailure with
                    // code 404 and the body as the message.
                    if (code >= 200 && code < 300) {
                        callBack.onSuccess(new ResponseInfo<>(code, body));
                    } else {
                        callBack.onFailure(new HttpException(code, body), body);
                    }
                });
            }
        });
    }
}
