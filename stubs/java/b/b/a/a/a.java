/*
 * Stand-in for zhy okhttputils' OkHttpUtils under its obfuscated name (the library is not served):
 * a small working replacement on top of okhttp3. b() is get(); answers are delivered on the main
 * thread, as the library does.
 */
package b.b.a.a;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class a {
    static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static b.b.a.a.b.b_2 b() {
        return new b.b.a.a.b.b_2();
    }

    public static OkHttpClient client() {
        return client;
    }

    public static void post(Runnable r) {
        main.post(r);
    }
}
