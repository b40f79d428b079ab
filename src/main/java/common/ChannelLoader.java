package common;

import android.content.Context;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import app.login.AppSettings;
import app.login.BootTrackTask;
import app.login.ChannelController;
import app.login.Player;
import app.login.PlayerConfig;
import app.login.ProgramEntry;
import app.login.ProgramInfo;

import com.sylatro.api.ApiUrls;

/**
 * Loads the channel list from the content server into the channel controller and sets up the
 * player in the live layout. It runs off the UI thread.
 */
public class ChannelLoader {
    public final Player player;
    public ChannelChangeListener channelListener;
    public ChannelLoadListener loadListener;

    public ChannelLoader(Context context, ViewGroup layout) {
        player = new Player(context, layout, this);
        ChannelController controller = ChannelController.INSTANCE;
        controller.container = layout;
        controller.player = player;
        PlayerConfig.INSTANCE.savedChannelId =
                AppSettings.instance.prefs.preferences.getString("last_channel_id", null);
        try {
            // Waits for the boot status check (sign-in, activation) before loading, as
            // CategoryManager.loadCategories does; a failure is only printed.
            AppSettings.instance.executor.submit(new BootTrackTask()).get();
        } catch (Throwable t) {
            t.printStackTrace();
        }
        try {
            ChannelController.categories = load(ApiUrls.getBaseUrl() + "/live/channels");
        } catch (Exception e) {
            ChannelController.categories = null;
        }
        if (ChannelController.categories != null) {
            // the saved favourites (key_my_favorite) are found again in the list, as CategoryManager does
            app.activate.FavoriteManager.instance.syncFavorites(ChannelController.categories);
        }
        controller.refreshChannelSelection();
    }

    /**
     * The list is {"categories":[{"title":..,"channels":[{"id","number","name","url","image",
     * "background","lookBack","enabled"}]}]}.
     */
    static List<ProgramEntry> load(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            JSONArray cats = new JSONObject(out.toString("UTF-8")).getJSONArray("categories");
            List<ProgramEntry> result = new ArrayList<>();
            for (int i = 0; i < cats.length(); i++) {
                JSONObject cat = cats.getJSONObject(i);
                JSONArray chs = cat.getJSONArray("channels");
                List<ProgramInfo> items = new ArrayList<>();
                for (int j = 0; j < chs.length(); j++) {
                    JSONObject ch = chs.getJSONObject(j);
                    items.add(new ProgramInfo(ch.getString("id"), ch.getInt("number"), ch.getString("name"),
                            ch.getString("url"), ch.optString("image", null), ch.optString("background", null),
                            ch.optInt("duration"), ch.optInt("rating"), ch.optBoolean("lookBack"), ch.optBoolean("enabled", true)));
                }
                result.add(new ProgramEntry(i, cat.getString("title"), items, 0));
            }
            return result;
        } finally {
            c.disconnect();
        }
    }
}
