/*
 * Network, reflection, date and view helpers. buildRequest opens a GET connection that readBody
 * reads and closes, and the date helpers format times and find local midnights.
 */
package app.login;

import java.lang.reflect.Method;
import java.util.Date;
import java.util.Locale;
import java.text.SimpleDateFormat;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.io.IOException;
import java.util.Map;
import java.net.HttpURLConnection;

/**
 * Helpers.
 */
public class BitmapUtil {

    /** Calls a declared method by name on target (null for a static one). */
    public static Object invoke(Object target, Class clazz, String name, Object[] args) throws Exception {
        // The first declared method with this name and the same argument count wins. Inherited
        // methods are not searched, and argument types are not checked.
        for (Method m : clazz.getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                m.setAccessible(true);
                return m.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(clazz.getName() + "." + name);
    }
    /** A GET request to url with the given headers (the answer is read by readBody). */
    public static HttpURLConnection buildRequest(String url, Map<String, String> headers,
            boolean encrypted) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Connect and read timeouts are five seconds each. No request goes out until readBody asks
        // for the status.
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                conn.setRequestProperty(e.getKey(), e.getValue());
            }
        }
        return conn;
    }

    /** The body of a successful answer, or null for an error status. */
    public static byte[] readBody(HttpURLConnection conn) throws IOException {
        try {
            // Integer division keeps the status class: 200 or 204 give 2 and are read, while 301,
            // 404 or 500 give 3, 4 or 5 and return null.
            if (conn.getResponseCode() / 100 != 2) {
                return null;
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // read gives -1 at the end of the stream, which stops the loop, and each chunk of
                // up to 4096 bytes is appended.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return out.toByteArray();
            }
        } finally {
            // Runs on every path, also when reading the status or the body throws.
            conn.disconnect();
        }
    }

    /** Today's date, yyyyMMdd, by the server-corrected clock. */
    public static String getTodayDate() {
        // Uses the app's corrected time, not the device clock, formatted with the US locale.
        return new SimpleDateFormat("yyyyMMdd", Locale.US)
                .format(new Date(AppSettings.instance.getCurrentTime()));
    }

    public static java.text.DateFormat createFormat(String pattern) {
        // Chinese locale, so weekday and month names come out in Chinese, as with "EEE" in
        // getDayLabel.
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.CHINA);
    }

    public static String formatTime(long time, String pattern) {
        return createFormat(pattern).format(new java.util.Date(time));
    }

    /** Midnight (local time) of the day of time. */
    public static long startOfDay(long time) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static long toDayStart(long time) {
        return startOfDay(time);
    }

    /** 今天 for today's date, else the weekday (周一 …). */
    public static String getDayLabel(long time) {
        // Both times are cut to local midnight, so 08:00 and 23:59 of one day compare equal and
        // give the today string.
        if (startOfDay(time) == startOfDay(System.currentTimeMillis())) {
            return com.blankj.utilcode.util.Utils.getApp().getString(com.sylatro.R.string.live_time_shift_today);
        }
        return formatTime(time, "EEE");
    }

    public static void setVisibility(int visibility, android.view.View... views) {
        for (android.view.View v : views) {
            if (v != null) {
                v.setVisibility(visibility);
            }
        }
    }

    public static void loadImage(android.content.Context context, String url, android.widget.ImageView view) {
        ImageLoader.load(context, url, view, null);
    }

    /**
     * Sets a key hint: before, the key's picture (standing for key) sized width x height, after.
     */
    public static void setKeyHint(android.widget.TextView view, String before, String key, String after,
                                  int drawableId, int width, int height) {
        android.text.SpannableStringBuilder text = new android.text.SpannableStringBuilder(before);
        int start = text.length();
        // The key text goes between before and after so the image span covers exactly its
        // characters. With before "Press " and key "OK", the span covers indices 6 to 8.
        text.append(key);
        android.graphics.drawable.Drawable d = view.getResources().getDrawable(drawableId);
        // The bounds set the drawn size in pixels; an unbounded drawable would draw at zero size.
        d.setBounds(0, 0, width, height);
        text.setSpan(new android.text.style.ImageSpan(d), start, text.length(),
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(after);
        view.setText(text);
    }
}
