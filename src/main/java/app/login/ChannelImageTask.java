/*
 * Loads a picture from a URL off the main thread and sets it as the background of the live view's
 * info layout. run only schedules the download on the app executor, and the result is posted back
 * to the UI thread.
 */
package app.login;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.dornelio.tv.live.LiveView;
import com.sylatro.api.ApiUrls;
import com.tv.core.main.LiveActivity;

import java.io.InputStream;
import java.net.URL;

/**
 * Shows the channel's background picture behind the player.
 */
public class ChannelImageTask implements Runnable {
    public final LiveActivity activity;
    public final String url;
    public final int duration;
    public final int rating;

    public ChannelImageTask(LiveActivity activity, String url, int duration, int rating) {
        this.activity = activity;
        this.url = url;
        this.duration = duration;
        this.rating = rating;
    }

    @Override
    public void run() {
        final LiveView view = (LiveView) activity.liveView;
        AppSettings.instance.executor.execute(new Runnable() {
            @Override
            public void run() {
                // Relative paths are joined to the content server's base URL: "img/a.png" and
                // "/img/a.png" both become base + "/img/a.png". A URL containing "://" is used as
                // it is.
                String u = url.contains("://") ? url : ApiUrls.getBaseUrl() + (url.startsWith("/") ? "" : "/") + url;
                // Any failure to open, read or decode leaves the background unchanged.
                try (InputStream in = new URL(u).openStream()) {
                    final Drawable d = new BitmapDrawable(activity.getResources(), BitmapFactory.decodeStream(in));
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            view.infoLayout.setBackground(d);
                        }
                    });
                } catch (Exception ignored) {
                }
            }
        });
    }
}
