/*
 * Fetches one day's programmes for a channel on one background thread and posts the result to the
 * callback on the main thread. fetch builds the request from the ApiUrls base, the URL-encoded
 * channel id and the date as given, then reads the body through BitmapUtil. It expects JSON with
 * code 0 and a data array of title/startTime/endTime objects. A null channel, a missing body,
 * another code, or any network or parse error all give null.
 */
package app.login;

import android.os.Handler;
import android.os.Looper;

import com.sylatro.api.ApiUrls;
import com.tv.core.entity.ContentEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads a channel's programme guide for one day (yyyyMMdd) from the EPG server and hands it to the
 * callback on the main thread (null when it could not be loaded).
 */
public class EpgLoader {
    public static final EpgLoader INSTANCE = new EpgLoader();
    /**
     * With a single thread, requests run one at a time in call order, so callbacks arrive in the
     * order the loads were asked for.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void load(final ProgramInfo channel, final String date, final Callback callback) {
        executor.execute(() -> {
            // A null channel skips the network, but the callback is still posted, with null.
            final List<ContentEntity> programs = channel == null ? null : fetch(channel.channelId, date);
            handler.post(() -> callback.onLoaded(programs));
        });
    }

    public static List<ContentEntity> fetch(String channelId, String date) {
        try {
            // The date is appended unencoded, exactly as passed.
            String url = ApiUrls.getBaseUrl() + "/live/epg?channel=" + URLEncoder.encode(channelId, "UTF-8") + "&date=" + date;
            byte[] body = BitmapUtil.readBody(BitmapUtil.buildRequest(url, null, false));
            if (body == null) {
                return null;
            }
            JSONObject json = new JSONObject(new String(body, "UTF-8"));
            // A missing code reads as -1 and counts as failure, just like any non-zero code.
            if (json.optInt("code", -1) != 0) {
                return null;
            }
            JSONArray data = json.getJSONArray("data");
            List<ContentEntity> list = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject p = data.getJSONObject(i);
                // One entry lacking a field throws, and the catch drops the whole list, not only
                // that entry.
                list.add(new ContentEntity(p.getString("title"), p.getLong("startTime"), p.getLong("endTime")));
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }

    public interface Callback {
        /**
         * Null means the load failed; an empty list means the server returned no programmes.
         */
        void onLoaded(List<ContentEntity> programs);
    }
}
