/*
 * Creates the player for the live layout and points the shared ChannelController at that layout
 * and player, then restores the last played channel id from preferences. load downloads the
 * channel list, and parse turns each category into a ProgramEntry holding ProgramInfo channels.
 */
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
import app.login.CategoryManager;
import app.login.ChannelController;
import app.login.Player;
import app.login.PlayerConfig;
import app.login.ProgramEntry;
import app.login.ProgramInfo;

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
        // This is null when no channel has been saved yet.
        PlayerConfig.INSTANCE.savedChannelId =
                AppSettings.instance.prefs.preferences.getString("last_channel_id", null);
        // The boot status check (sign-in, activation) and the category lists: CategoryManager.
        if (!CategoryManager.instance.loadCategories()) {
            // When the categories cannot be loaded, the controller's categories are cleared before
            // it refreshes its selection.
            ChannelController.categories = null;
            controller.refreshChannelSelection();
        }
    }

    /**
     * The list is {"categories":[{"title":..,"channels":[{"id","number","name","url","image",
     * "background","lookBack","enabled"}]}]}.
     */
    public static List<ProgramEntry> load(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Connecting and reading each give up after five seconds, so an unresponsive server makes
        // load throw instead of hanging.
        c.setConnectTimeout(5000);
        c.setReadTimeout(5000);
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // The whole body is buffered until read reports the end of the stream, and only then
            // is it parsed.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // The body is decoded as UTF-8, and malformed JSON throws out of load.
            return parse(new JSONObject(out.toString("UTF-8")));
        } finally {
            c.disconnect();
        }
    }

    public static List<ProgramEntry> parse(JSONObject json) throws Exception {
        JSONArray cats = json.getJSONArray("categories");
        List<ProgramEntry> result = new ArrayList<>();
        for (int i = 0; i < cats.length(); i++) {
            JSONObject cat = cats.getJSONObject(i);
            JSONArray chs = cat.getJSONArray("channels");
            List<ProgramInfo> items = new ArrayList<>();
            for (int j = 0; j < chs.length(); j++) {
                JSONObject ch = chs.getJSONObject(j);
                // id, number, name and url are required, and a missing one throws. image and
                // background default to null, duration and rating to 0, lookBack to false and
                // enabled to true.
                items.add(new ProgramInfo(ch.getString("id"), ch.getInt("number"), ch.getString("name"),
                        ch.getString("url"), ch.optString("image", null), ch.optString("background", null),
                        ch.optInt("duration"), ch.optInt("rating"), ch.optBoolean("lookBack"), ch.optBoolean("enabled", true)));
            }
            // A category's index in the array becomes its position, so the third category gets 2.
            result.add(new ProgramEntry(i, cat.getString("title"), items, 0));
        }
        return result;
    }
}
