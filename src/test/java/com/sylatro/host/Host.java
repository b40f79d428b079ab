package com.sylatro.host;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.ZoneOffset;
import java.util.Collections;
import java.util.Set;
import java.util.TimeZone;
import java.util.WeakHashMap;

import static org.robolectric.Shadows.shadowOf;

/**
 * The parts of the device that Robolectric leaves to the host: the media framework (a stream plays
 * when its address answers, and fails when it does not) and the window compositor (a SurfaceView's
 * surface is created once its window is shown), and the device's clock zone.
 */
public final class Host {
    private static final Set<Object> created = Collections.newSetFromMap(new WeakHashMap<>());

    /** Sets the default time zone so that the local time is noon now, to the minute; the caller restores it. */
    public static void localNoon() {
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds((int) (43200000L - System.currentTimeMillis() % 86400000L) / 60000 * 60)));
    }

    public static void media() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(24 * 3600 * 1000, 100);
            if (reachable(ds)) {
                info.scheduleInfoAtOffset(10, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            } else {
                info.scheduleErrorAtOffset(10, MediaPlayer.MEDIA_ERROR_UNKNOWN, -1004);
            }
            return info;
        });
    }

    private static boolean reachable(DataSource ds) {
        try {
            Field f = DataSource.class.getDeclaredField("dataSource");
            f.setAccessible(true);
            HttpURLConnection c = (HttpURLConnection) new URL((String) f.get(ds)).openConnection();
            c.setConnectTimeout(3000);
            return c.getResponseCode() < 400;
        } catch (Exception e) {
            return false;
        }
    }

    /** Creates the surfaces of the activity's SurfaceViews that have not been created yet. */
    public static void surfaces(Activity activity) {
        surfaces(activity.getWindow().getDecorView());
    }

    private static void surfaces(View v) {
        if (v instanceof SurfaceView) {
            ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(v)).getFakeSurfaceHolder();
            if (created.add(holder)) {
                for (SurfaceHolder.Callback cb : holder.getCallbacks()) cb.surfaceCreated(holder);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) surfaces(((ViewGroup) v).getChildAt(i));
        }
    }
}
