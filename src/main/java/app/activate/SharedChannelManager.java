/*
 * Loads groups shared by code, each stored in app storage as a file named by its numeric code,
 * into sharedGroups, which starts with the fixed add-shared entry. The codes are kept as a
 * †-terminated string in a preference store. When that string is empty or has no †, every key of
 * the store is tried as a code, and the string is rebuilt from the ones that load. sharedCodes is
 * passed to the channel parser for each group.
 */
package app.activate;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.tv.core.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class SharedChannelManager {
    public static final SharedChannelManager instance = new SharedChannelManager();

    public final Set<String> sharedCodes = new HashSet<>();
    public final List<ChannelGroup> sharedGroups = new ArrayList<>();
    public final AtomicBoolean loaded = new AtomicBoolean(false);

    public final Context context;
    public final PrefsStore sharedPrefs;
    public final ChannelGroup addSharedGroup;

    public SharedChannelManager() {
        context = AppGlobals.instance.context;
        sharedPrefs = new PrefsStore(context, "hxzb_shared", Context.MODE_PRIVATE, true);

        addSharedGroup = new ChannelGroup(
                context.getResources().getString(R.string.menu_category_add_shared),
                42);
    }

    /**
     * Returns null unless the code is digits only and its file exists; a copy left in the cache
     * directory is first moved into the files directory. A group is built, with the code in its
     * title, only if the file parses to at least one channel.
     */
    public final ChannelGroup loadSharedGroup(String unique) {
        if (unique == null || !TextUtils.isDigitsOnly(unique))
            return null;

        File file = new File(context.getFilesDir(), unique);
        if (!file.exists()) {
            boolean ok;
            File orig = new File(context.getCacheDir(), unique);
            if (!orig.exists()) {
                ok = true;
            } else {
                // ok here means the file is missing: it is true when there is no cache copy or the
                // rename fails, and null is then returned.
                ok = !orig.renameTo(file);
            }

            if (ok)
                return null;
        }

        int code = Integer.parseInt(unique);
        String data = FileUtils.readString(file);
        ChannelRepository repository = ChannelRepository.instance;
        ChannelGroup group = null;

        // The shared code set is handed to the parser along with the code as group name.
        List<Channel> list = repository.parseChannels(data, String.valueOf(code), sharedCodes, 1);
        if (list != null && !list.isEmpty()) {
            group = new ChannelGroup(
                    code,
                    context.getResources().getString(R.string.menu_category_real_shared, code),
                    list,
                    41);
        }

        return group;
    }

    /**
     * Rebuilds from scratch on each call, so removed groups disappear, and codes whose files are
     * gone are skipped.
     */
    public void reloadSharedGroups() {
        sharedGroups.clear();
        sharedGroups.add(addSharedGroup);

        String uniques = sharedPrefs.preferences.getString("shared_codes", "");
        // A non-empty string without †, such as a single code with no separator, also takes the
        // fallback path.
        if (!TextUtil.Checks.isEmpty(uniques) && uniques.contains("†")) {
            for (String unique : uniques.split("†")) {
                ChannelGroup group = loadSharedGroup(unique);
                if (group == null)
                    continue;

                sharedGroups.add(group);
            }
        } else {
            // 尝试使用旧的标识方式
            Collection<String> names = null;
            try {
                SharedPreferences preferences = sharedPrefs.preferences;
                // MMKV keys are read through its own key list, other SharedPreferences through
                // getAll.
                if (preferences instanceof MMKV) {
                    String[] keys = ((MMKV) preferences).allKeys();
                    if (keys != null && keys.length != 0) {
                        names = Arrays.asList(keys);
                    }
                } else {
                    Map<String, ?> all = preferences.getAll();
                    if (all != null && !all.isEmpty()) {
                        names = all.keySet();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (names != null && !names.isEmpty()) {
                StringBuilder sb = new StringBuilder();

                for (String unique : names) {
                    ChannelGroup group = loadSharedGroup(unique);
                    if (group == null)
                        continue;

                    sharedGroups.add(group);
                    sb.append(unique).append("†");
                }

                // Stores the codes that loaded; for example keys 12 and 34 that both load give
                // 12†34†, so the next reload takes the † path.
                sharedPrefs.editor.putString("shared_codes", sb.toString()).apply();
            }
        }
    }

    public interface SharedCallback {

    }
}
