package app.activate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tv.core.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Favourites live in one static list. Their ids persist as a '†'-terminated string, for example
 * 'a†b†'.
 */
public class FavoriteManager {
    public static final FavoriteManager instance = new FavoriteManager();

    public static final List<Channel> favorites = new ArrayList<>();

    public static final ChannelGroup favoriteGroup = new ChannelGroup(
            20190523, AppGlobals.instance.context.getString(R.string.menu_category_favorite), favorites, 1);

    public boolean addFavorite(Channel channel) {
        if (channel == null)
            return false;

        // A channel already in the list is not added again and false is returned.
        if (favorites.contains(channel))
            return false;

        String uniqueId = channel.id;
        AppGlobals gc = AppGlobals.instance;
        gc.setFavoriteIds(gc.getFavoriteIds()+uniqueId+"†");
        return favorites.add(channel);
    }

    @SuppressLint("CommitPrefEdits")
    public ChannelGroup syncFavorites(List<ChannelGroup> allGroups) {
        favorites.clear();

        StringBuilder sb = new StringBuilder();
        AppGlobals gc = AppGlobals.instance;
        // For this package the ids come from a string set, keeping the part before the first ':'
        // of each entry.
        if ("com.xiaojing.tv".equals(AppInfo.packageName)) {
            SharedPreferences preferences = gc.context
                    .getSharedPreferences("FAVORITE",  Context.MODE_PRIVATE);
            Set<String> set = preferences.getStringSet("FAVORITE_SET_KEY_NEW", null);
            if (set != null) {
                for (String code : set) {
                    if (TextUtils.isEmpty(code))
                        continue;

                    String[] codes = code.split(":");
                    if (codes.length > 0) {
                        sb.append(codes[0]).append("†");
                    }
                }
                preferences.edit().putStringSet("FAVORITE_SET_KEY_NEW", null).apply();
            }
        } else {
            sb = new StringBuilder(gc.getFavoriteIds());
        }

        String uniqueIds = sb.toString();
        // Every 'kb-' in the stored ids becomes 'hx-' before matching.
        sb = new StringBuilder(TextUtils.isEmpty(uniqueIds) ? uniqueIds : uniqueIds.replaceAll("kb-", "hx-"));
        // 兼容性处理

        if (TextUtil.Checks.isEmpty(sb.toString()))
            return favoriteGroup;

        List<Channel> allChannels = new ArrayList<>();

        for (ChannelGroup group : allGroups) {
            List<Channel> channels = group.channels;
            if (channels == null || channels.isEmpty())
                continue;

            allChannels.addAll(channels);
        }

        // A '†' marks the current format. Otherwise an older 'id@name' list split on '#' is tried.
        if (sb.toString().contains("†")) {
            List<String> uniqueIdList = new ArrayList<>();
            List<String> favoriteIds = Arrays.asList(sb.toString().split("†"));

            int count = favoriteIds.size();
            boolean complete = false;
            // Matching stops once as many channels as stored ids are found, and an id repeated
            // across groups is taken once.
            for (Channel channel : allChannels) {
                if (favorites.contains(channel))
                    continue;

                String uniqueId = channel.id;
                if (favoriteIds.contains(uniqueId) && !uniqueIdList.contains(uniqueId)) {
                    favorites.add(channel);
                    uniqueIdList.add(uniqueId);

                    int size = favorites.size();
                    if (size == count) {
                        complete = true;
                        break;
                    }
                }
            }

            // If not all ids matched, only the found ids are kept. For example, 'a†b†' with only b
            // found becomes 'b†'.
            if (!complete) {
                // 补充
                StringBuilder nSb = new StringBuilder();
                for (Channel channel : favorites) {
                    nSb.append(channel.id).append("†");
                }
                gc.setFavoriteIds(nSb.toString());
            }
        } else {
            if (sb.toString().contains("@") && sb.toString().contains("#")) {
                List<String> uniqueIdList = new ArrayList<>();
                List<String> favoriteIds = Arrays.asList(sb.toString().split("#"));
                int count = favoriteIds.size();

                for (Channel channel : allChannels) {
                    if (favorites.contains(channel))
                        continue;

                    String uniqueId = channel.id;
                    if (uniqueId.contains("\u0310")) {
                        String[] temp = uniqueId.split("\u0310");
                        uniqueId = temp[temp.length - 1];
                    }

                    uniqueId = StringUtil.builderOf(uniqueId, "@").append(channel.name).toString();

                    if (favoriteIds.contains(uniqueId) && !uniqueIdList.contains(uniqueId)) {
                        favorites.add(channel);
                        uniqueIdList.add(uniqueId);

                        int size = favorites.size();
                        if (size == count)
                            break;
                    }
                }
            } else {
                // Content in neither format is dropped.
                sb = new StringBuilder();
            }

            StringBuilder nSb = new StringBuilder();
            for (Channel channel : favorites) {
                nSb.append(channel.id).append("†");
            }

            // Here the ids are always rewritten in '†' form, so the old format is converted on
            // this pass.
            gc.setFavoriteIds(nSb.toString());
        }

        return favoriteGroup;
    }

    public void removeGroup(ChannelGroup group) {
        List<Channel> channels = group.channels;
        if (favorites.isEmpty() || channels == null || channels.isEmpty())
            return;

        for (Channel channel : channels) {
            removeFavorite(channel);
        }
    }

    public boolean removeFavorite(Channel channel) {
        if (channel == null)
            return false;

        if (!favorites.contains(channel))
            return false;

        String uniqueId = channel.id;
        AppGlobals gc = AppGlobals.instance;
        String uniqueIds = gc.getFavoriteIds();
        String flagUniqueId = StringUtil.concat(uniqueId, "†");
        // A leading entry is cut off as a prefix; otherwise '†id†' becomes '†'. For example,
        // 'a†b†c†' without b gives 'a†c†'.
        gc.setFavoriteIds(uniqueIds.startsWith(flagUniqueId)
                ? (uniqueIds.length() == flagUniqueId.length() ? "" : uniqueIds.substring(flagUniqueId.length()))
                : uniqueIds.replace("†"+flagUniqueId, "†")
        );
        return favorites.remove(channel);
    }

    public boolean isFavorite(Channel channel) {
        return channel != null && favorites.contains(channel);
    }
}
