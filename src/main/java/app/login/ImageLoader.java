package app.login;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a picture from a url into an ImageView off the main thread, and tells the listener.
 */
public class ImageLoader {
    public static final ExecutorService executor = Executors.newFixedThreadPool(2);
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void load(Context context, final String url, final ImageView view, final ImageLoadListener listener) {
        executor.execute(() -> {
            Bitmap bitmap = null;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(5000);
                c.setReadTimeout(5000);
                try (InputStream in = c.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception ignored) {
            }
            final Bitmap result = bitmap;
            handler.post(() -> {
                if (result == null) {
                    if (listener != null) {
                        listener.onLoadFailed(null, url, null, true);
                    }
                } else if (listener == null || !listener.onResourceReady(result, url, null, null, true)) {
                    view.setImageBitmap(result);
                }
            });
        });
    }
}
