/*
 * Stand-in for ijkplayer-java's IjkMediaPlayer, whose native ffmpeg player can't be had or loaded
 * here. It decodes nothing: it opens the data source as the native player would (HTTP with the
 * given headers, or a local file), and reports prepared, rendering start and buffering, or an error
 * when the source can't be opened, through the same listeners and in the same order as the real
 * player. Options are kept; start-on-prepared is honoured.
 */
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public final class IjkMediaPlayer extends AbstractMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;
    public static final int SDL_FCC_RV32 = 0x32335652;
    private static final int MEDIA_ERROR_IO = -1004;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> options = new HashMap<>();
    private Uri uri;
    private Map<String, String> headers = new HashMap<>();
    private volatile boolean released;
    private boolean prepared;
    private boolean playing;
    private boolean renderingStarted;
    private long playedMs;
    private long startedAt;

    /**
     * Loads nothing, where ijkplayer loads its native libraries through the given loader.
     */
    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, String.valueOf(value));
    }

    public void setDisplay(SurfaceHolder sh) {
    }

    public void setDataSource(Context context, Uri uri) {
        this.uri = uri;
    }

    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        this.uri = uri;
        if (headers != null) this.headers = new HashMap<>(headers);
    }

    public void prepareAsync() {
        final Uri source = uri;
        final Map<String, String> requestHeaders = headers;
        new Thread(() -> {
            int error = open(source, requestHeaders);
            handler.post(() -> {
                if (released) return;
                if (error != 0) {
                    notifyOnError(IMediaPlayer.MEDIA_ERROR_UNKNOWN, error);
                    return;
                }
                prepared = true;
                notifyOnPrepared();
                if (!"0".equals(options.get(OPT_CATEGORY_PLAYER + ":start-on-prepared"))) start();
            });
        }, "ijk-prepare").start();
    }

    /** Opens the source and reads its first bytes; 0 when that works, else an error extra. */
    private static int open(Uri source, Map<String, String> requestHeaders) {
        if (source == null) return MEDIA_ERROR_IO;
        String scheme = source.getScheme() == null ? "file" : source.getScheme();
        try {
            if (scheme.equals("file")) {
                return new File(source.getPath()).isFile() ? 0 : MEDIA_ERROR_IO;
            }
            if (!scheme.equals("http") && !scheme.equals("https")) return MEDIA_ERROR_IO;
            HttpURLConnection conn = (HttpURLConnection) new URL(source.toString()).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            for (Map.Entry<String, String> e : requestHeaders.entrySet()) {
                conn.setRequestProperty(e.getKey(), e.getValue().trim());
            }
            if (conn.getResponseCode() >= 400) return -conn.getResponseCode();
            try (InputStream in = conn.getInputStream()) {
                return in.read() >= 0 ? 0 : MEDIA_ERROR_IO;
            }
        } catch (Exception e) {
            return MEDIA_ERROR_IO;
        }
    }

    public void start() {
        if (!prepared || playing) return;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        if (!renderingStarted) {
            renderingStarted = true;
            handler.post(() -> {
                if (!released) notifyOnInfo(IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            });
        }
    }

    public void pause() {
        if (playing) playedMs += SystemClock.uptimeMillis() - startedAt;
        playing = false;
    }

    public void stop() {
        pause();
        prepared = false;
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    /**
     * Width, height and duration stay 0 here, where ijkplayer reports the opened stream's values.
     */
    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long msec) {
        playedMs = msec;
        startedAt = SystemClock.uptimeMillis();
        handler.post(() -> {
            if (!released) notifyOnSeekComplete();
        });
    }

    /**
     * The position is uptime counted while playing, not the stream's as in ijkplayer: 3000 ms kept
     * plus 2000 ms since start gives 5000, and seekTo restarts the count from its argument.
     */
    public long getCurrentPosition() {
        return playedMs + (playing ? SystemClock.uptimeMillis() - startedAt : 0);
    }

    public long getDuration() {
        return 0;
    }

    public void release() {
        released = true;
        stop();
        resetListeners();
    }

    public void reset() {
        stop();
        renderingStarted = false;
        playedMs = 0;
        uri = null;
    }
}
