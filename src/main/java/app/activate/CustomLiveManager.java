/*
 * Keeps user-added channel groups, each a JSON object of id, name and data, in a JSON array
 * mirrored to a file named customs in app storage. loadCustoms must run first: it fills
 * customArray, moving an old preference value into the file if the file is absent, and parses each
 * entry into the customs list. saveCustom then adds or updates an entry, and removeCustom drops
 * one. Adds and updates also insert or change the matching group in ChannelRepository's menu and
 * channel lists, refresh the menu and announce the change by local broadcast.
 */
package app.activate;

import android.content.Intent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomLiveManager {
    public static final CustomLiveManager instance = new CustomLiveManager();

    public final File customFile;
    public JSONArray customArray;
    public final List<ChannelGroup> customs = new ArrayList<>();

    public CustomLiveManager() {
        customFile = new File(AppGlobals.instance.context.getFilesDir(), "customs");
    }

    /**
     * Parses the source first and stores nothing if it yields no channels; otherwise it appends
     * the entry, rewrites the file and inserts a group of kind 51 into both repository lists.
     * saveCustom passes the current array length as id, so ids match array positions.
     */
    public final void addCustom(int id, String name, String data) throws JSONException {
        List<Channel> list = fetchChannels(data, name);
        if (list == null || list.isEmpty())
            return;

        JSONObject o = new JSONObject();
        o.put("id", String.valueOf(id));
        o.put("name", name);
        o.put("data", data);
        customArray.put(o);
        FileUtils.writeString(customArray.toString(), customFile);

        ChannelRepository repository = ChannelRepository.instance;
        ChannelGroup group = new ChannelGroup(id, name, list, 51);

        ChannelGroup localGroup = LocalSourceManager.instance.group;
        ChannelGroup importGroup = ImportSourceManager.instance.group;

        // 添加到自定义
        int pos = repository.menuGroups.indexOf(localGroup);
        // The new group goes just before the local group, or else before the import group, or at
        // the end of the menu when neither is present.
        if (pos == -1)
            pos = repository.menuGroups.indexOf(importGroup);

        if (pos == -1) {
            repository.menuGroups.add(group);
        } else {
            repository.menuGroups.add(pos, group);
        }

        // 添加到频道列表
        pos = repository.channelGroups.indexOf(localGroup);
        // In the channel list the shared add-group is also tried as an anchor before falling back
        // to appending at the end.
        if (pos == -1) {
            pos = repository.channelGroups.indexOf(importGroup);
            if (pos == -1) {
                ChannelGroup sharedAddGroup = SharedChannelManager.instance.addSharedGroup;
                pos = repository.channelGroups.indexOf(sharedAddGroup);
            }
        }

        if (pos == -1)
            repository.channelGroups.add(group);
        else
            repository.channelGroups.add(pos, group);

        LiveController.instance.refreshMenu();
        LocalBroadcastHub.getInstance(AppGlobals.instance.context).send(new Intent(ActionConstants.CUSTOM_ADDED));
    }

    /**
     * Finds the menu group with this id that has channels, then the entry with the same id among
     * the first length entries. Only if the source re-parses to at least one channel are the
     * entry, the file and the group's name and channels replaced; if either lookup fails nothing
     * changes.
     */
    public final void updateCustom(String id, String name, String data, int length) throws JSONException {
        ChannelRepository repository = ChannelRepository.instance;
        ChannelGroup target = null;
        for (ChannelGroup group : repository.menuGroups) {
            if (String.valueOf(group.id).equals(id) && group.channels != null) {
                target = group;
                break;
            }
        }

        if (target == null)
            return;

        for (int i = 0; i < length; i++) {
            JSONObject o = customArray.optJSONObject(i);
            if (!id.equals(o.optString("id")))
                continue;

            List<Channel> list = fetchChannels(data, name);
            if (list == null || list.isEmpty())
                return;

            o.put("name", name);
            o.put("data", data);
            FileUtils.writeString(customArray.toString(), customFile);

            target.name = name;
            target.channels = list;

            LiveController.instance.refreshMenu();
            LocalBroadcastHub.getInstance(AppGlobals.instance.context).send(new Intent(ActionConstants.CUSTOM_UPDATED));
            break;
        }
    }

    /**
     * Rebuilds the array without entries matching id and renumbers the rest by position, so ids
     * keep matching indexes as addCustom expects. Returns false for a null array, empty id, empty
     * array or a failed write, and true even when no entry matched.
     */
    public final boolean removeCustom(String id) {
        if (customArray == null || TextUtil.Checks.isEmpty(id))
            return false;

        try {
            int length = customArray.length();
            if (length == 0)
                return false;

            JSONArray array = new JSONArray();
            for (int i = 0, invalid = 0; i < length; i++) {
                JSONObject o = customArray.optJSONObject(i);
                if (id.equals(o.optString("id"))) {
                    invalid++;
                    continue;
                }

                // Example: with ids 0, 1, 2 and 1 removed, the entry at i = 2 has invalid = 1 and
                // becomes id 1.
                o.put("id", String.valueOf(i - invalid));
                array.put(o);
            }

            customArray = array;
            FileUtils.writeString(array.toString(), customFile);
            return true;
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
        return false;
    }

    /**
     * Add, update and load all judge a source through this one parse with the group name.
     */
    public final List<Channel> fetchChannels(String url, String group) {
        return ChannelRepository.instance.parseChannels(
                url, group, null, 2);
    }

    public void loadCustoms() throws JSONException {
        customs.clear();

        AppGlobals gc = AppGlobals.instance;
        String data;
        // With no file yet, the old preference value is copied into the file and the preference is
        // then cleared.
        if (!customFile.exists()) {
            data = gc.prefs.preferences.getString("key_custom_live", "");
            FileUtils.writeString(data, customFile);
            gc.prefs.editor.putString("key_custom_live", null).apply();
        } else {
            data = FileUtils.readString(customFile);
        }

        if (TextUtil.Checks.isEmpty(data))
            data = "[]";

        customArray = new JSONArray(data);
        int length = customArray.length();
        if (length == 0)
            return;

        for (int i = 0; i < length; i++) {
            JSONObject o = customArray.optJSONObject(i);
            // Ids are stored as strings; a non-numeric id throws NumberFormatException out of this
            // method.
            int id = Integer.parseInt(o.optString("id"));
            String name = o.optString("name");
            String url = o.optString("data");
            List<Channel> list = fetchChannels(url, name);
            // Entries whose source no longer yields channels stay in the array and file but get no
            // group.
            if (list == null || list.isEmpty())
                continue;

            ChannelGroup group = new ChannelGroup(id, name, list, 51);
            customs.add(group);
        }

        // Hands the finished customs list on to a task run on the app executor.
        gc.executor.execute(new CustomsLoadedTask(this));
    }

    /**
     * Takes an edit form's JSON. A blank name or data is ignored and both values are normalized. A
     * missing id, or an empty array, means add with the next index as id; otherwise the entry with
     * that id is updated. Any failure is printed, not thrown.
     */
    public void saveCustom(String itemData) {
        if (TextUtil.Checks.isEmpty(itemData))
            return;

        try {
            JSONObject o = new JSONObject(itemData);
            String name = o.optString("name");
            String url = o.optString("data");
            if (TextUtil.Checks.isEmpty(name) || TextUtil.Checks.isEmpty(url))
                return;

            name = TextUtil.Checks.normalize(name);
            url = TextUtil.Checks.normalize(url);

            if (customArray == null)
                customArray = new JSONArray();

            int length = customArray.length();
            String id = o.optString("id");
            if (length == 0 || TextUtil.Checks.isEmpty(id)) {
                // 新增
                addCustom(length, name, url);
            } else {
                // 修改
                updateCustom(id, name, url, length);
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }
}
