/*
 * Stand-in for MVVMHabit's DownLoadManager (not served): downloads a url on OkHttp's threads, saves it
 * through the callback, then calls onSuccess / onError on the main thread.
 */
package me.goldze.mvvmhabit.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import me.goldze.mvvmhabit.http.download.ProgressCallBack;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownLoadManager {
    private static final DownLoadManager INSTANCE = new DownLoadManager();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static DownLoadManager getInstance() {
        return INSTANCE;
    }

    public void load(String url, final ProgressCallBack<ResponseBody> callBack) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            main.post(() -> callBack.onError(e));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callBack.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                try {
                    // A non-2xx reply reaches onError here as an IOException, while MVVMHabit's
                    // Retrofit call would report it as Retrofit's HttpException.
                    if (!response.isSuccessful() || body == null) throw new IOException("HTTP " + response.code());
                    callBack.saveFile(body);
                    main.post(() -> callBack.onSuccess(body));
                } catch (IOException e) {
                    main.post(() -> callBack.onError(e));
                } finally {
                    response.close();
                }
            }
        });
    }
}
