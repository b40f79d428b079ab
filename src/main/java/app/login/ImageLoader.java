/*
 * Downloads pictures over HttpURLConnection on a shared pool of two threads and applies them on
 * the main thread. The static load decodes a Bitmap; an ImageLoadListener may take it over, or is
 * told of a failure. The radius overload first clips the view to a rounded outline. The instance
 * load fetches raw bytes and shows them as an animated GIF, or as a still picture when they are
 * not a GIF. Exceptions are caught, so a failed download changes nothing on screen.
 */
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
    /**
     * With two threads, at most two downloads run at once and the rest queue; both kinds of load
     * share this pool.
     */
    public static final ExecutorService executor = Executors.newFixedThreadPool(2);
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void load(Context context, final String url, final ImageView view, final ImageLoadListener listener) {
        executor.execute(() -> {
            Bitmap bitmap = null;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                // The 5-second connect and read timeouts limit how long one stuck request can hold
                // a worker.
                c.setConnectTimeout(5000);
                c.setReadTimeout(5000);
                try (InputStream in = c.getInputStream()) {
                    // decodeStream returns null for data it cannot decode, which is then treated
                    // like a network failure.
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } catch (Exception ignored) {
            }
            final Bitmap result = bitmap;
            handler.post(() -> {
                if (result == null) {
                    if (listener != null) {
                        // On failure the listener gets the url as model and null target and
                        // source, and the view is left unchanged.
                        listener.onLoadFailed(null, url, null, true);
                    }
                } else if (listener == null || !listener.onResourceReady(result, url, null, null, true)) {
                    view.setImageBitmap(result);
                }
            });
        });
    }

    /** Loads the picture into the view with its corners rounded by radius pixels. */
    public static void load(final ImageView view, String url, final int radius) {
        view.setOutlineProvider(new android.view.ViewOutlineProvider() {
            @Override
            public void getOutline(android.view.View v, android.graphics.Outline outline) {
                // The outline uses the view's size when the outline is computed, so the rounding
                // follows resizes; radius is in pixels.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
        load(view.getContext(), url, view, null);
    }

    private static final ImageLoader INSTANCE = new ImageLoader();

    public static ImageLoader instance() {
        return INSTANCE;
    }

    /** Loads a GIF (animated) or a still picture from a url into the view. */
    public void load(final pl.droidsonroids.gif.GifImageView view, final String url) {
        // The whole body is read into memory in 8 KB chunks before anything is shown.
        executor.execute(() -> {
            byte[] bytes = null;
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                c.setConnectTimeout(5000);
                c.setReadTimeout(5000);
                try (InputStream in = c.getInputStream()) {
                    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                    bytes = out.toByteArray();
                }
            } catch (Exception ignored) {
            }
            final byte[] data = bytes;
            handler.post(() -> {
                if (data == null) {
                    // A failed download leaves the view unchanged, and no one is told.
                    return;
                }
                try {
                    view.setImageDrawable(new pl.droidsonroids.gif.GifDrawable(data));
                } catch (Throwable notGif) {
                    // GifDrawable throws for data that is not a GIF, so the bytes are decoded as a
                    // still picture instead. If that fails too, decodeByteArray gives null and the
                    // view shows nothing.
                    view.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
                }
            });
        });
    }
}
