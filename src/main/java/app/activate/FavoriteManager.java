/*
 * Tracks favourite channels in one shared list and persists them as a †-terminated id string
 * through AppSettings' favourite setting. syncFavorites rebuilds the list from all groups: it
 * reads ids from one package's string-set preference or from the stored string, matches them
 * against every channel in order, and rewrites the stored string when needed. addFavorite and
 * removeFavorite keep list and string in step. The list is exposed as the items of one fixed
 * favourites entry.
 */
package app.activate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tv.core.R;

import app.login.AppSettings;
import app.login.ProgramEntry;
import app.login.ProgramInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class FavoriteManager {
    public static final FavoriteManager instance = new FavoriteManager();

    public static final List<ProgramInfo> favorites = new ArrayList<>();

    /**
     * A single entry wrapping the favorites list, so changes to the list show in it without
     * rebuilding it.
     */
    public static final ProgramEntry favoriteGroup = new ProgramEntry(
            20190523, AppSettings.instance.appContext.getString(R.string.menu_category_favorite), favorites, 1);

    /** Whether the channel list can hold favourites (the boot channel option asks). */
    public static final Status status = new Status();

    public static class Status {
        public boolean notSupported;
    }

    /**
     * Ignores null or already-present channels; otherwise appends id plus † to the stored string
     * and adds the channel to the list.
     */
    public boolean addFavorite(ProgramInfo channel) {
        if (channel == null)
            return false;

        if (favorites.contains(channel))
            return false;

        String uniqueId = channel.channelId;
        AppSettings gc = AppSettings.instance;
        gc.setMyFavorite(gc.getMyFavorite()+uniqueId+"†");
        return favorites.add(channel);
    }

    @SuppressLint("CommitPrefEdits")
    public ProgramEntry syncFavorites(List<ProgramEntry> allGroups) {
        favorites.clear();

        StringBuilder sb = new StringBuilder();
        AppSettings gc = AppSettings.instance;
        // Only this package name reads the string-set preference: each value's part before the
        // first colon becomes an id, and the set is then cleared.
        if ("com.xiaojing.tv".equals(gc.appContext.getPackageName())) {
            SharedPreferences preferences = gc.appContext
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
            sb = new StringBuilder(gc.getMyFavorite());
        }

        String uniqueIds = sb.toString();
        // Every kb- in the id string is replaced by hx- before matching.
        sb = new StringBuilder(TextUtils.isEmpty(uniqueIds) ? uniqueIds : uniqueIds.replaceAll("kb-", "hx-"));
        // 兼容性处理

        if (TextUtils.isEmpty(sb.toString()))
            return favoriteGroup;

        List<ProgramInfo> allChannels = new ArrayList<>();

        for (ProgramEntry group : allGroups) {
            List<ProgramInfo> channels = group.items;
            if (channels == null || channels.isEmpty())
                continue;

            allChannels.addAll(channels);
        }

        // In the † form each channel whose id is listed is added once, in channel order, and the
        // scan stops when as many favourites as listed ids are found; for example a†b† gives a
        // count of 2.
        if (sb.toString().contains("†")) {
            List<String> uniqueIdList = new ArrayList<>();
            List<String> favoriteIds = Arrays.asList(sb.toString().split("†"));

            int count = favoriteIds.size();
            boolean complete = false;
            for (ProgramInfo channel : allChannels) {
                if (favorites.contains(channel))
                    continue;

                String uniqueId = channel.channelId;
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
                for (ProgramInfo channel : favorites) {
                    nSb.append(channel.channelId).append("†");
                }
                gc.setMyFavorite(nSb.toString());
            }
        } else {
            // Otherwise a #-separated form of id@title entries is matched; any other content
            // matches nothing, and this branch always rewrites the stored string in the † form.
            if (sb.toString().contains("@") && sb.toString().contains("#")) {
                List<String> uniqueIdList = new ArrayList<>();
                List<String> favoriteIds = Arrays.asList(sb.toString().split("#"));
                int count = favoriteIds.size();

                for (ProgramInfo channel : allChannels) {
                    if (favorites.contains(channel))
                        continue;

                    String uniqueId = channel.channelId;
                    if (uniqueId.contains("\u0310")) {
                        String[] temp = uniqueId.split("\u0310");
                        uniqueId = temp[temp.length - 1];
                    }

                    uniqueId = StringUtil.concatBuilder(uniqueId, "@").append(channel.title).toString();

                    if (favoriteIds.contains(uniqueId) && !uniqueIdList.contains(uniqueId)) {
                        favorites.add(channel);
                        uniqueIdList.add(uniqueId);

                        int size = favorites.size();
                        if (size == count)
                            break;
                    }
                }
            } else {
                sb = new StringBuilder();
            }

            // With no matches this stores an empty string.
            StringBuilder nSb = new StringBuilder();
            for (ProgramInfo channel : favorites) {
                nSb.append(channel.channelId).append("†");
            }

            gc.setMyFavorite(nSb.toString());
        }

        return favoriteGroup;
    }

    /**
     * Unfavourites each channel of the group in turn; nothing happens when there are no favourites
     * or the group has no channels.
     */
    public void removeGroup(ProgramEntry group) {
        List<ProgramInfo> channels = group.items;
        if (favorites.isEmpty() || channels == null || channels.isEmpty())
            return;

        for (ProgramInfo channel : channels) {
            removeFavorite(channel);
        }
    }

    /**
     * Removes the id from the stored string as well as the list. A leading id plus † is cut off,
     * and the string becomes empty if that was the only id; otherwise †id† becomes †, so a†b†c†
     * minus b gives a†c†.
     */
    public boolean removeFavorite(ProgramInfo channel) {
        if (channel == null)
            return false;

        if (!favorites.contains(channel))
            return false;

        String uniqueId = channel.channelId;
        AppSettings gc = AppSettings.instance;
        String uniqueIds = gc.getMyFavorite();
        String flagUniqueId = StringUtil.concatBuilder(uniqueId, "†").toString();
        gc.setMyFavorite(uniqueIds.startsWith(flagUniqueId)
                ? (uniqueIds.length() == flagUniqueId.length() ? "" : uniqueIds.substring(flagUniqueId.length()))
                : uniqueIds.replace("†"+flagUniqueId, "†")
        );
        return favorites.remove(channel);
    }

    public boolean isFavorite(ProgramInfo channel) {
        return channel != null && favorites.contains(channel);
    }
}
