/*
 * Keeps the app's channel catalogue in the SQLite table tvlist_table and answers lookups by chid,
 * ename, name, province and category, building ChannelBean lists that carry the programme now on
 * air from a cached schedule. Callers must run init, then getInstance().openDatabase(), before any
 * query, because every method reads the static database handle that only openDatabase assigns.
 * openDatabase and closeDatabase keep a reference count, so the handle closes when the last holder
 * releases it. saveChannels rewrites the whole table in one transaction. It first copies saved
 * flags (savech_table), custom rows (deflist_table) and last-played URLs (lasturl_table) aside,
 * inserts the new rows, then reapplies the copies. Most public methods synchronize on the single
 * instance, and several of them write shared scratch fields.
 */
package com.sylatro.channeldb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.sylatro.activity.MyApplication;
import com.sylatro.bean.ChannelBean;
import com.sylatro.bean.SelfChannelBean;
import com.sylatro.utils.ResStrings;
import com.sylatro.utils.Logger;
import com.sylatro.utils.PrefUtils;
import com.sylatro.utils.SignUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelDao {
    /**
     * Static and shared by every caller; only openDatabase assigns it, so any query before the
     * first openDatabase call has no handle to use.
     */
    private static SQLiteDatabase database;
    private static ChannelDao instance;
    /**
     * path, ename and provName are scratch fields that getPathByChid, getEnameByChid and
     * getProvByChid overwrite on each call; they hold no state between calls.
     */
    private String path;
    private String ename;
    private String provName;
    /**
     * getProvList returns this same list object, so a caller's list is cleared and refilled by the
     * next getProvList call.
     */
    private final List<String> provList = new ArrayList<>();
    private static ChannelDbHelper dbHelper;
    /**
     * Reference count of openDatabase calls not yet matched by closeDatabase; the handle is opened
     * only on the 0-to-1 step and closed only on the 1-to-0 step.
     */
    private static int openCount = 0;
    private Context context;
    /**
     * Schedule cache read by getProgramTitle, keyed by day and ename.
     */
    private static CacheManager cache;

    static {
        String labelTwo = ResStrings.labelTwo;
    }

    /**
     * Sets the static cache and a first dbHelper; init replaces that helper right after this
     * constructor returns.
     */
    private ChannelDao(Context context) {
        this.context = context;
        cache = CacheManager.get(context);
        dbHelper = ChannelDbHelper.getInstance(context);
    }

    /**
     * 初始化OpenHelper,这个操作也可以放入Application中
     */
    @SuppressLint("NewApi")
    public static synchronized void init(Context context) {
        // Only the first call builds anything; later calls keep the existing instance and helper
        // and ignore their context.
        if (null == instance) {
            instance = new ChannelDao(context);
            // Overwrites the helper the constructor took from ChannelDbHelper.getInstance, so
            // openDatabase uses this one, with write-ahead logging turned on when the API level is
            // above 17.
            dbHelper = new ChannelDbHelper(context);
            if (Build.VERSION.SDK_INT > 17) {
                dbHelper.setWriteAheadLoggingEnabled(true);
            }
        }
    }

    /**
     * 获得数据库单例对象 ,使用前,要初始化instance
     *
     * @return 数据库操作类对象
     */
    public static synchronized ChannelDao getInstance() {
        // init must run first; getInstance never creates the object itself.
        if (null == instance) {
            throw new IllegalStateException(ChannelDao.class.getSimpleName() +
                    " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }

    /**
     * The chid is an int, so concatenating it cannot change the statement's shape. If several rows
     * match, the last row read wins. If none match, this returns null.
     */
    public synchronized String getProvByChid(int chid) {
        // Reset first so a chid with no row returns null rather than a value left over from an
        // earlier call.
        provName = null;
        Cursor cursor = database.rawQuery("SELECT prov FROM tvlist_table WHERE chid=" + chid,null);
        while (cursor.moveToNext()) {
            provName = cursor.getString(cursor.getColumnIndex("prov"));
        }
        cursor.close();
        return provName;
    }

    /**
     * Takes the prov of a channel by display name; if several rows share the name, the last row
     * read wins, and no match gives null.
     */
    public synchronized String getProvByName(String name) {
        Cursor cursor = database.rawQuery("SELECT prov FROM tvlist_table WHERE name=?",
                new String[]{String.valueOf(name)});
        String provName = null;
        while (cursor.moveToNext()) {
            provName = cursor.getString(cursor.getColumnIndex("prov"));
        }
        cursor.close();
        return provName;
    }

    /**
     * The "def" source lists distinct prov values from deflist_table. Any other value builds the
     * category bar: six fixed entries, the chosen province at index 4, remaining non-province
     * provs, extra types, then labelTwo and labelThree at the end.
     */
    public synchronized List<String> getProvList(String from) {
        MyApplication application = (MyApplication)context.getApplicationContext();
        // Clears the shared list so entries from the previous call do not build up.
        provList.clear();
        if (from.equals("def")) {
            Cursor cursor = database.rawQuery("SELECT distinct(prov) FROM deflist_table", null);
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("prov"));
                // DISTINCT already removes duplicates; this contains check also skips a value that
                // is already in the list.
                if (!provList.contains(name))  provList.add(name);
            }
            cursor.close();
        } else {
            // These six entries keep fixed places 0 to 5; index 4 below puts the province between
            // 高清 and 体育.
            String[] types = {"收藏", "央视", "卫视", "高清", "体育", "影视"};
            Collections.addAll(provList, types);
            String[] provinces = getProvinces();
            List<String> provList2 = new ArrayList<>();
            Collections.addAll(provList2, provinces);
            // "auto" means the province comes from application.getDeviceIdString(). Any other stored
            // value is used only if it is one of getProvinces().
            Object o = PrefUtils.getPreference(context, "provSet", "auto");
            Logger.debugWithTag("ContentValues","provSet1---"+(String) o);
            Logger.debugWithTag("ContentValues","provSet1---"+application.getDeviceIdString());
            String provSet = o != null ? (String) o : "auto";
            if (provSet.equals("auto")) {
                // Auto mode: the app's device id string is placed at index 4 only when it is one
                // of the 31 province names. It is taken out of provList2 so the filter below
                // cannot drop it, although the contains check on provList would also skip it.
                if (provList2.contains(application.getDeviceIdString())) {
                    provList2.remove(application.getDeviceIdString());
                    provList.add(4, application.getDeviceIdString());
                }
            } else {
                // An explicit province setting that is a known province takes slot 4 and is pushed
                // back to the application through setDeviceId. A value outside the province list
                // leaves the category list without a province slot.
                if (provList2.contains(provSet)) {
                    provList.remove(application.getDeviceIdString());
                    provList.add(4, provSet);
                    application.setDeviceId(provSet);
                }
            }

            Cursor cursor = database.rawQuery("SELECT distinct(prov) FROM tvlist_table", null);
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("prov"));
                // Province names other than the chosen one are left out, as are values already
                // listed. For example, with 北京 chosen, a row with prov 上海 adds nothing, while a
                // non-province prov adds itself.
                if (!provList.contains(name) && !provList2.contains(name))
                    provList.add(name);
            }
            cursor.close();

            cursor = database.rawQuery("SELECT distinct(types) FROM tvlist_table", null);
            while (cursor.moveToNext()) {
                String type = cursor.getString(cursor.getColumnIndex("types"));
                // Adds each distinct types value once, except labelFour and the empty string.
                if (!provList.contains(type) && !type.equals(ResStrings.labelFour) && !type.equals(""))
                    provList.add(type);
            }
            cursor.close();
            provList.add(ResStrings.labelTwo);
            // Moves labelThree to the very end, after labelTwo, when a types value added it
            // earlier.
            if (provList.contains(ResStrings.labelThree)) {
                provList.remove(ResStrings.labelThree);
                provList.add(ResStrings.labelThree);
            }
            // Removes labelFour in case a prov row added it, because it was only filtered from the
            // types pass.
            provList.remove(ResStrings.labelFour);
        }

        return provList;
    }

    public synchronized String findProvByName(String name) {
        Cursor cursor = database.rawQuery("SELECT prov FROM tvlist_table WHERE name=?",
                new String[]{String.valueOf(name)});
        String provName = null;
        while (cursor.moveToNext()) {
            provName = cursor.getString(cursor.getColumnIndex("prov"));
        }
        cursor.close();
        return provName;
    }

    /**
     * Counts rows whose types starts with 自定义; any exception, such as a missing table, is logged
     * and gives 0.
     */
    public long countCustom() {
        try {
            String sql  = "select count(chid) from tvlist_table where types like '"+ "自定义" +"%' ";
            Cursor cursor = database.rawQuery(sql, null);
            cursor.moveToFirst();
            long count = cursor.getLong(0);
            cursor.close();
            return count;

        } catch (Exception e) {
            Logger.error(Log.getStackTraceString(e));
            return 0;
        }
    }

    /**
     * Builds a JSON array text of {name, path} objects for every row whose types contains
     * labelThree; the "path" key holds the urls column. An error while querying gives null.
     */
    public String getCustomChannelsJson() {
        try {
            String labelThree = ResStrings.labelThree;
            JSONArray array = new JSONArray();

            Cursor cursor = database.rawQuery("SELECT * FROM tvlist_table WHERE  types like '%" + labelThree + "%' ", null);
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String path = cursor.getString(cursor.getColumnIndex("urls"));
                JSONObject object = new JSONObject();
                try {
                    object.put("name",name);
                    object.put("path",path);
                } catch (Throwable e) {
                    Logger.error(Log.getStackTraceString(e));
                }
                array.put(object);
            }
            cursor.close();
            return array.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Replaces the whole channel table with chans while carrying over saved flags, custom channels
     * and last-played URLs.
     */
    public synchronized void saveChannels(List<JSONObject> chans) {
        database.beginTransaction();
        try {
            // 先备份收藏、自定义频道和上次播放地址，重写频道表后再恢复
            clearSaved();
            backupSaved();
            clearDefaults();
            backupCustomDefaults();
            clearLastUrls();
            backupLastUrls();
            clearChannels();
            for (int i = 0; i < chans.size(); i++) {
                JSONObject obj =  chans.get(i);
                // opt* getters give 0 or "" for a missing key, so an incomplete object still
                // inserts a row rather than throwing.
                int chid = obj.optInt("chid");
                String ename = obj.optString("ename");
                String name = obj.optString("name");
                String prov = obj.optString("prov");
                String types = obj.optString("types");
                String path = obj.optString("path");
                String urls = obj.optString("urls");
                String icon = obj.optString("icon");
                String str = "start";
                Logger.info(str,"start====>"+"节目源写入" + ename);
                // playinfo and lasturl start empty, and issave is not set here. restoreSaved and
                // restoreLastUrls fill those in from the backups.
                Object[] bindArgs = {chid+"",ename,name,prov,types,path,urls,"","",icon};
                database.execSQL("insert into tvlist_table (chid,ename,name,prov,types,path,urls,playinfo,lasturl,icon) " +
                        "values (?,?,?,?,?,?,?,?,?,?)",bindArgs);
            }
            // Custom rows go back after the new rows, so restoreDefaults numbers them from the new
            // maximum chid. restoreSaved then runs when the custom rows exist again, so their
            // flags can be matched.
            restoreDefaults();
            restoreSaved();
            restoreLastUrls();
            database.setTransactionSuccessful();
        } catch (Throwable e) {
            Logger.error(Log.getStackTraceString(e));
        } finally {
            database.endTransaction();
        }
    }

    public synchronized void updateLastUrl(String url,String ename) {
        // Matches by ename, so every row sharing that ename gets the URL.
        database.execSQL("update tvlist_table set lasturl=? where ename=?", new Object[]{url, ename});
    }

    /**
     * Each entry is "name,url" split on commas. An entry with exactly two parts becomes a custom
     * row; any other count is skipped without consuming a chid.
     */
    public synchronized void insertCustomChannels(List<String> args) {
        database.beginTransaction();
        try {
            // New chids continue from the current maximum. On an empty table getMaxChid gives -1,
            // so the first custom row gets chid 0 and ename "zdy0".
            int maxChid = getMaxChid() + 1;
            for (int i = 0; i < args.size(); i++) {
                String[] arr = args.get(i).split(",");
                if (arr.length == 2) {
                    String ename = "zdy" + maxChid;
                    String name = arr[0];
                    String url = arr[1];
                    Object[] bindArgs = {
                            maxChid+"", ename, name, ResStrings.labelFour, ResStrings.labelThree,
                            "", url, "", "", ""};
                    database.execSQL("insert into tvlist_table" +
                                    " (chid,ename,name,prov,types,path,urls,playinfo,lasturl,icon) " +
                                    "values (?,?,?,?,?,?,?,?,?,?)",
                            bindArgs);
                    maxChid++;
                }
            }
            database.setTransactionSuccessful();
        } catch (SQLException e) {
            Logger.error(Log.getStackTraceString(e));
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Makes the custom channels match channelList. Custom names absent from the list are deleted,
     * listed names already present get their URL updated, and new names are inserted with fresh
     * chids.
     */
    public synchronized void saveSelfChannels(List<SelfChannelBean> channelList) {
        try {
            List<ChannelBean> channels = getChannelsByType("自定义");
            List<String> customList = new ArrayList<>();
            List<String> channelList2 = new ArrayList<>();
            if (channels != null && channels.size() > 0) {
                for (int i = 0; i < channels.size(); i++) {
                    customList.add(channels.get(i).name);

                }
            }
            if (channelList != null && channelList.size() > 0) {
                for (int i = 0; i < channelList.size(); i++) {
                    channelList2.add(channelList.get(i).name);
                }
            }

            // These deletions run before beginTransaction, so they stay even if the inserts below
            // fail. deleteByName removes every row with that name, whatever its type.
            if (customList.size() > 0) {
                for (int i = 0; i < customList.size(); i++) {
                    String nam = customList.get(i);
                    if (!channelList2.contains(nam)) deleteByName(nam);
                }
            }

            int maxChid = getMaxChid() + 1;
            database.beginTransaction();
            for (int i = 0; i < channelList.size(); i++) {
                SelfChannelBean bean = channelList.get(i);
                Cursor c = database.rawQuery("select * from tvlist_table where prov='其他' and types='自定义' And name=?",
                        new String[]{String.valueOf(bean.name)});
                String ename = "zdy" + maxChid;
                String name = bean.name;
                String url = bean.urls;
                // A match on prov 其他, types 自定义 and name counts as existing. Then every row with
                // that name gets the new URL, not just the custom one.
                boolean exists = c.getCount() != 0;
                c.close();
                if (exists) {
                    Object[] bindArgs = {url,name};
                    database.execSQL("update tvlist_table set urls=? where name=?",bindArgs);
                } else {
                    Object[] bindArgs = {
                        maxChid+"", ename, name, ResStrings.labelFour, ResStrings.labelThree,
                            "", url, "", "", ""};
                    database.execSQL("insert into tvlist_table " +
                                    "(chid,ename,name,prov,types,path,urls,playinfo,lasturl,icon) " +
                                    "values (?,?,?,?,?,?,?,?,?,?) ",
                            bindArgs);
                    // chid only advances on insert. For example, with a maximum chid of 120 and
                    // two new names, the inserts get 121 and 122, and updates take none.
                    maxChid++;
                }
            }
            database.setTransactionSuccessful();
        } catch (SQLException e) {
            Logger.error(Log.getStackTraceString(e));
        } finally {
            // The check is needed because an exception before beginTransaction would otherwise
            // call endTransaction with no open transaction.
            if (database.inTransaction()) database.endTransaction();
        }
    }

    public synchronized boolean isEnameExists(String ename) {
        Cursor cursor = database.rawQuery("SELECT chid FROM tvlist_table WHERE ename=?",
                new String[]{String.valueOf(ename)});
        cursor.moveToFirst();
        // The method returns true only for exactly one row; zero rows and duplicates both give
        // false.
        int count = cursor.getCount();
        cursor.close();
        return count == 1;
    }

    /**
     * True when category name holds the channel whose ename is epgName. An empty category name
     * gives false without a query.
     */
    public synchronized boolean containsEpgName(String epgName, String name) {
        if (name.equals("")) return false;
        // Goes through getChannelsByType, so the category follows that method's matching. For
        // example, 地方 always yields an empty list and so false.
        List<ChannelBean> channels = getChannelsByType(name);
        if (channels != null && channels.size() > 0) {
            for (int i = 0; i < channels.size(); i++) {
                if (channels.get(i).ename.equals(epgName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public synchronized boolean isSaved(String ename) {
        // Like isEnameExists, only exactly one saved row with that ename gives true.
        Cursor cursor = database.rawQuery("SELECT ename FROM tvlist_table WHERE ename=? and issave='1'",
                new String[]{String.valueOf(ename)});
        cursor.moveToFirst();
        int count = cursor.getCount();
        cursor.close();
        return count == 1;
    }

    public synchronized SQLiteDatabase openDatabase() {
        if (openCount == 0) {
            // Only the first opener fetches the writable handle; later calls return the same
            // handle and bump the count. For example, two opens then one close leaves it open.
            database = dbHelper.getWritableDatabase();
        }
        openCount ++;
        return database;
    }

    public synchronized List<ChannelBean> getChannelsByProvOrType(String catName) {
        try {
            List<String> provinces = Arrays.asList(getProvinces());
            List<ChannelBean> channelList = new ArrayList<>();
            // A name among the 31 provinces is routed to getChannelsByProv; any other name goes to
            // getChannelsByType. Nothing found gives an empty list, and an exception gives null.
            if (provinces.contains(catName)) {
                channelList.addAll(getChannelsByProv(catName));
            } else {
                List<ChannelBean> list = getChannelsByType(catName);
                if (list != null && list.size() > 0) channelList.addAll(list);
            }
            return channelList;
        } catch (Exception e) {
            Logger.error(Log.getStackTraceString(e));
            return null;
        }
    }

    /**
     * Re-inserts every deflist_table row as a custom channel, keeping its ename and giving it a
     * new chid above the current maximum. The chid and prov stored in the backup row are not read.
     */
    public synchronized void restoreDefaults() {
        try {
            int maxChid = getMaxChid() + 1;
            Cursor cursor = database.rawQuery("select * from deflist_table",null);
            int i = 0;
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String url = cursor.getString(cursor.getColumnIndex("urls"));
                String ename = cursor.getString(cursor.getColumnIndex("ename"));
                Object[] bindArgs = {
                        maxChid + "", ename, name, ResStrings.labelFour, ResStrings.labelThree,
                        "", url, "", "", ""};
                database.execSQL("insert into tvlist_table" +
                                " (chid,ename,name,prov,types,path,urls,playinfo,lasturl,icon)" +
                                " values" +
                                " (?,?,?,?,?,?,?,?,?,?)",
                        bindArgs);
                maxChid++;
                i++;
            }
            Logger.log("save-size---" + i);
            Logger.log("save-size---" + getChannelsByType("自定义").size());
            cursor.close();
        } catch (SQLException e) {
            Logger.error(Log.getStackTraceString(e));
        }
    }

    public synchronized void restoreLastUrls() {
        try {
            // Each backed-up URL is written to every current row with the same ename; enames no
            // longer present update nothing.
            Cursor cursor = database.rawQuery("select ename,lasturl from lasturl_table",null);
            while (cursor.moveToNext()) {
                String ename = cursor.getString(cursor.getColumnIndex("ename"));
                String lasturl = cursor.getString(cursor.getColumnIndex("lasturl"));
                Logger.debugWithTag("old", "ename--lasturl---2>" + ename + "<---------->"+lasturl);
                Object[] bindArgs = {
                    lasturl,ename};
                database.execSQL("update tvlist_table set lasturl=? where ename=?",bindArgs);
            }
            cursor.close();
        } catch (SQLException e) {
            Logger.error(Log.getStackTraceString(e));
        }
    }

    public synchronized void restoreSaved() {
        try {
            Cursor cursor = database.rawQuery("select ename,name from savech_table",null);
            while (cursor.moveToNext()) {
                String enameRes = cursor.getString(cursor.getColumnIndex("ename"));
                String nameRes = cursor.getString(cursor.getColumnIndex("name"));
                String updatesql;
                Object[] bindArgs;
                // Backups whose ename contains zdy are matched by name among rows whose ename
                // starts with zdy. For example, a saved custom "News" flags every zdy row named
                // News. Other backups are matched by exact ename.
                if (enameRes.contains("zdy")) {
                    updatesql  = "update tvlist_table set issave='1' where name=? and ename like 'zdy%'";
                    String name = nameRes;
                    bindArgs = new String[]{name};
                } else {
                    updatesql = "update tvlist_table set issave='1' where ename=?";
                    String ename = enameRes;
                    bindArgs = new String[]{ename};
                }
                database.execSQL(updatesql, bindArgs);
            }
            cursor.close();
        } catch (Throwable e) {
            Logger.error(Log.getStackTraceString(e));
        }
    }

    public synchronized void backupCustomDefaults() {
        try {
            // Copies each custom row with prov 其他 and types 自定义 into deflist_table, storing "x" as
            // prov; getProvList("def") then reads distinct prov values from this table.
            Cursor cursor = database.rawQuery("select * from tvlist_table where prov='其他' and types='自定义'",null);
            int i = 0;
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String ename_res = cursor.getString(cursor.getColumnIndex("ename"));
                String name2_res = cursor.getString(cursor.getColumnIndex("urls"));
                String chid_res = cursor.getString(cursor.getColumnIndex("chid"));
                Object[] bindArgs = {
                        ename_res, name, name2_res,
                        chid_res, "x"};
                database.execSQL("insert into deflist_table " +
                                "(ename,name,urls,chid,prov) values (?,?,?,?,?)",
                        bindArgs);
                i ++;
            }
            Logger.log("save-size---" + i);
            cursor.close();
        } catch (Throwable e) {
            Logger.error(Log.getStackTraceString(e));
        }
    }

    public synchronized void backupLastUrls() {
        try {
            // Rows are copied when lasturl is a non-empty string. In SQLite a NULL lasturl makes
            // both comparisons NULL, so such rows are not copied.
            Cursor cursor = database.rawQuery("select ename,lasturl from tvlist_table where lasturl!='' OR lasturl!=null",null);
            while (cursor.moveToNext()) {
                String ename = cursor.getString(cursor.getColumnIndex("ename"));
                String lasturl = cursor.getString(cursor.getColumnIndex("lasturl"));
                Logger.debugWithTag("old", "ename--lasturl--->" + ename + "<---------->"+lasturl);
                Object[] bindArgs = {
                        ename,lasturl};
                database.execSQL("insert into lasturl_table (ename,lasturl) values (?,?)",bindArgs);
            }
            cursor.close();
        } catch (Throwable e) {
            Logger.error(Log.getStackTraceString(e));
        }
    }

    public synchronized void backupSaved() {
        try {
            // Stores ename and name of each row with issave='1'; restoreSaved uses the name for
            // custom rows and the ename for the rest.
            Cursor cursor = database.rawQuery("select ename,name from tvlist_table where issave='1'",null);
            while (cursor.moveToNext()) {
                String ename = cursor.getString(cursor.getColumnIndex("ename"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                Object[] bindArgs = {
                        ename,name};
                database.execSQL("insert into savech_table (ename,name) values (?,?)",bindArgs);
            }
            cursor.close();
        } catch (Throwable e) {
            Logger.error(Log.getStackTraceString(e));
        }
    }

    public synchronized int countCustomByUrl(String url) {
        String sql = "SELECT count(chid) FROM  tvlist_table WHERE  ( types like '%自定义%') AND ( urls like ?) ";
        // url is bound inside % wildcards, so this counts custom rows whose urls contain it
        // anywhere. Any % or _ in url also acts as a LIKE wildcard.
        Cursor cursor = database.rawQuery(sql,new String[]{"%" + url + "%"});
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }


    public synchronized void closeDatabase(SQLiteDatabase db) {
        // Closes only when the last opener releases it; the argument is the handle that gets
        // closed, not the static field.
        openCount --;
        if (openCount == 0) db.close();
    }

    public synchronized void clearDefaults() {
        database.execSQL("DELETE FROM deflist_table");
    }

    public synchronized void deleteByName(String name) {
        // Deletes every row with this exact name, across all types and provinces.
        database.delete("tvlist_table","name=?",new String[]{name});
    }

    public synchronized void clearLastUrls() {
        database.execSQL("DELETE FROM lasturl_table");
    }

    public synchronized void clearSaved() {
        database.execSQL("DELETE FROM savech_table");
    }

    public synchronized void clearOtherCustom() {
        // Removes the same set of rows that backupCustomDefaults copies.
        database.execSQL("delete from tvlist_table where prov='其他' and types='自定义'");
    }

    public synchronized void clearChannels() {
        database.execSQL("DELETE FROM tvlist_table");
    }

    public synchronized void setSaved(String ename, String action) {
        // Any action ending in "add" sets the flag. For example, "add" gives 1, while "remove" or
        // any other text gives 0.
        if (action.endsWith("add")) {
            database.execSQL("update tvlist_table set issave='1' where ename=?", new Object[]{ename});
        } else {
            database.execSQL("update tvlist_table set issave='0' where ename=?", new Object[]{ename});
        }
    }

    public synchronized int countChannels() {
        Cursor cursor = database.rawQuery("SELECT count(chid) FROM tvlist_table",null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    /**
     * Chooses the query by category name. 地方 gives an empty list, 收藏 gives rows with issave='1',
     * and 高清 gives names containing HD or 高清. 自定义 gives types containing it, and any other value
     * gives prov or types containing it. Each bean gets from as its last argument.
     */
    public synchronized List<ChannelBean> getChannelsByType(String from) {
        List<ChannelBean> channels = new ArrayList<>();
        channels.clear();
        int chid;String ename;String name;String path;String urls;
        String playinfo;String issave;String lasturl;String types; String icon;String prov;
        switch (from) {
            case "地方":
                // 地方频道按省份单独查询，这里返回空列表
                break;
            case "收藏":
                Logger.info("Govijk", "TAG====>收藏");
                Cursor cursor = database.rawQuery("SELECT * FROM tvlist_table WHERE issave='1' ORDER by chid",null);
                while (cursor.moveToNext()) {
                    chid = cursor.getInt(cursor.getColumnIndex("chid"));
                    ename = cursor.getString(cursor.getColumnIndex("ename"));
                    name = cursor.getString(cursor.getColumnIndex("name"));
                    path = cursor.getString(cursor.getColumnIndex("path"));
                    urls = cursor.getString(cursor.getColumnIndex("urls"));
                    playinfo = cursor.getString(cursor.getColumnIndex("playinfo"));
                    issave = cursor.getString(cursor.getColumnIndex("issave"));
                    lasturl = cursor.getString(cursor.getColumnIndex("lasturl"));
                    types = cursor.getString(cursor.getColumnIndex("types"));
                    prov = cursor.getString(cursor.getColumnIndex("prov"));
                    String epgName = getProgramTitle(path, ename);
                    channels.add(new ChannelBean(chid, ename, name, path, prov, types, urls, lasturl, epgName, from));
                }
                cursor.close();
                break;
            case "高清":
                Cursor cursor1;
                Logger.info("Govijk", "TAG====>高清");
                // LIKE in SQLite ignores ASCII case, so names with "hd" or "Hd" match as well.
                cursor1 = database.rawQuery("SELECT * FROM tvlist_table WHERE (name like '%HD%' or name like '%高清%') ORDER by chid",null);
                while (cursor1.moveToNext()) {
                    chid = cursor1.getInt(cursor1.getColumnIndex("chid"));
                    ename = cursor1.getString(cursor1.getColumnIndex("ename"));
                    name = cursor1.getString(cursor1.getColumnIndex("name"));
                    path = cursor1.getString(cursor1.getColumnIndex("path"));
                    urls = cursor1.getString(cursor1.getColumnIndex("urls"));
                    playinfo = cursor1.getString(cursor1.getColumnIndex("playinfo"));
                    issave = cursor1.getString(cursor1.getColumnIndex("issave"));
                    lasturl = cursor1.getString(cursor1.getColumnIndex("lasturl"));
                    types = cursor1.getString(cursor1.getColumnIndex("types"));
                    prov = cursor1.getString(cursor1.getColumnIndex("prov"));
                    String epgName = getProgramTitle(path, ename);
                    channels.add(new ChannelBean(chid, ename, name, path, prov, types, urls, lasturl, epgName,from));
                }
                cursor1.close();
                break;
            case "自定义":
                Cursor cursor2;
                // Concatenation is fine here because this case only runs when from is exactly 自定义.
                // Unlike the other cases, the rows have no ORDER BY.
                cursor2 = database.rawQuery("SELECT * FROM tvlist_table WHERE ( types like '%"+from+"%')",null);
                while (cursor2.moveToNext()) {
                    chid = cursor2.getInt(cursor2.getColumnIndex("chid"));
                    ename = cursor2.getString(cursor2.getColumnIndex("ename"));
                    name = cursor2.getString(cursor2.getColumnIndex("name"));
                    path = cursor2.getString(cursor2.getColumnIndex("path"));
                    urls = cursor2.getString(cursor2.getColumnIndex("urls"));
                    playinfo = cursor2.getString(cursor2.getColumnIndex("playinfo"));
                    issave = cursor2.getString(cursor2.getColumnIndex("issave"));
                    lasturl = cursor2.getString(cursor2.getColumnIndex("lasturl"));
                    types = cursor2.getString(cursor2.getColumnIndex("types"));
                    prov = cursor2.getString(cursor2.getColumnIndex("prov"));
                    String epgName = getProgramTitle(path, ename);
                    channels.add(new ChannelBean(chid, ename, name, path, prov, types, urls, lasturl, epgName,from));
                }
                cursor2.close();
                break;
            default:
                Logger.info("Govijk", "TAG====44444444>default" + from);
                Cursor cursor3;
                // The search text is bound, so it cannot change the query. It matches as a
                // substring of either column; for example, "视" would match many provs and types at
                // once.
                cursor3 = database.rawQuery("SELECT * FROM tvlist_table WHERE (prov like ? or types like ?)",
                        new String[]{"%" + from + "%", "%" + from + "%"});
                while (cursor3.moveToNext()) {
                    chid = cursor3.getInt(cursor3.getColumnIndex("chid"));
                    ename = cursor3.getString(cursor3.getColumnIndex("ename"));
                    name = cursor3.getString(cursor3.getColumnIndex("name"));
                    path = cursor3.getString(cursor3.getColumnIndex("path"));
                    icon = cursor3.getString(cursor3.getColumnIndex("icon"));
                    urls = cursor3.getString(cursor3.getColumnIndex("urls"));
                    playinfo = cursor3.getString(cursor3.getColumnIndex("playinfo"));
                    issave = cursor3.getString(cursor3.getColumnIndex("issave"));
                    lasturl = cursor3.getString(cursor3.getColumnIndex("lasturl"));
                    types = cursor3.getString(cursor3.getColumnIndex("types"));
                    prov = cursor3.getString(cursor3.getColumnIndex("prov"));
                    String epgName = getProgramTitle(path, ename);
                    channels.add(new ChannelBean(chid, ename, name, path, prov, types, urls, lasturl, epgName,from));
                }
                cursor3.close();
                break;
        }
        return channels;
    }

    /**
     * Not synchronized itself, though it calls the synchronized getProvByChid. Returns the last
     * matching row as a bean, or null when the chid is absent or an error occurs.
     */
    public ChannelBean getChannelByChid(int chid) {
        try {
            MyApplication application = (MyApplication) Utils.getApp();
            ChannelBean channel = null;
            Cursor cursor = database.rawQuery("SELECT * FROM tvlist_table WHERE chid=" + chid,null);
            String provName = getProvByChid(chid);
            // A missing or empty prov is treated as 央视, so it is never a province and isExpand
            // stays false.
            if (provName == null || provName.equals("")) provName = "央视";

            List<String> provList = Arrays.asList(getProvinces());
            boolean expand = false;
            // isExpand is true only for a province other than the app's current one. For example,
            // prov 北京 with device 上海 gives true, and 北京 with 北京 gives false.
            if (provList.contains(provName)) expand = !provName.equals(application.getDeviceIdString());
            boolean finalExpand = expand;
            while (cursor.moveToNext()) {
                int chid2 = cursor.getInt(cursor.getColumnIndex("chid"));
                String ename = cursor.getString(cursor.getColumnIndex("ename"));
                String _name = cursor.getString(cursor.getColumnIndex("name"));
                String path = cursor.getString(cursor.getColumnIndex("path"));
                String urls = cursor.getString(cursor.getColumnIndex("urls"));
                String playinfo = cursor.getString(cursor.getColumnIndex("playinfo"));
                String issave = cursor.getString(cursor.getColumnIndex("issave"));
                String lasturl = cursor.getString(cursor.getColumnIndex("lasturl"));
                String types = cursor.getString(cursor.getColumnIndex("types"));
                String _prov = cursor.getString(cursor.getColumnIndex("prov"));
                String epgName = getProgramTitle(path, ename);
                channel = new ChannelBean(chid2, ename, _name, path, _prov, types, urls, lasturl, epgName, provName);
                channel.isExpand = finalExpand;
            }
            cursor.close();
            return channel;
        } catch (Exception e) {
            Logger.error(Log.getStackTraceString(e));
            return null;
        }
    }

    public synchronized List<ChannelBean> getChannelsByProvName(String provName) {
        // If no channel has this name, tProv is null. String.valueOf then binds the text "null",
        // so only rows with that prov or an empty prov come back.
        String tProv = getProvByName(provName);
        return getChannelsByProv(tProv);
    }

    public synchronized List<ChannelBean> getChannelsByProv(String prov) {
        Logger.info("Govijk", "TAG====666666>" + prov);
        List<ChannelBean> channels = new ArrayList<>();
        channels.clear();
        int chid;String ename;String name;String path;String urls;
        String playinfo;String issave;String lasturl;String types;
        // Rows with an empty prov are included for every province, and names containing 卫视 are
        // left out. Results are ordered by chid and each is marked isExpand.
        Cursor c2 = database.rawQuery("SELECT * FROM tvlist_table WHERE prov in(?,'') and name not like '%卫视%' ORDER by chid",
                new String[]{String.valueOf(prov)});
        while (c2.moveToNext()) {
            chid = c2.getInt(c2.getColumnIndex("chid"));
            ename = c2.getString(c2.getColumnIndex("ename"));
            name = c2.getString(c2.getColumnIndex("name"));
            path = c2.getString(c2.getColumnIndex("path"));
            urls = c2.getString(c2.getColumnIndex("urls"));
            playinfo = c2.getString(c2.getColumnIndex("playinfo"));
            issave = c2.getString(c2.getColumnIndex("issave"));
            lasturl = c2.getString(c2.getColumnIndex("lasturl"));
            types = c2.getString(c2.getColumnIndex("types"));
            String prov3 = c2.getString(c2.getColumnIndex("prov"));
            String epgName = getProgramTitle(path, ename);
            ChannelBean channel = new ChannelBean(chid, ename, name, path, prov3, types, urls, lasturl, epgName, prov);
            channel.isExpand = true;
            channels.add(channel);
        }
        c2.close();
        return channels;
    }

    public synchronized Map<String, List<ChannelBean>> getChannelMap(List<String> mainList) {
        Map<String, List<ChannelBean>> channelMap = new HashMap<>();
        for (int i = 0; i < mainList.size(); i++) {
            // 地方 is skipped here because its channels are stored per province by the loop below.
            if (!mainList.get(i).equals("地方")) {
                channelMap.put(mainList.get(i), getChannelsByType(mainList.get(i)));
            }
        }
        List<String> progaList = Arrays.asList(getProvinces());
        for (int i = 0; i < progaList.size(); i ++) {
            // Province keys are put last, so a mainList entry that is also a province name is
            // replaced by the getChannelsByProv result.
            channelMap.put(progaList.get(i), getChannelsByProv(progaList.get(i)));
        }
        return channelMap;
    }

    public synchronized int getChidByEname(String enNa) {
        // 0 means no row matched, so a caller cannot tell that apart from a real chid 0; several
        // matches give the last row read.
        int chid = 0;
        Cursor cursor = database.rawQuery("SELECT chid FROM tvlist_table WHERE ename=?",
                new String[]{String.valueOf(enNa)});
        while (cursor.moveToNext()) {
            chid = cursor.getInt(cursor.getColumnIndex("chid"));
        }
        cursor.close();
        return chid;
    }

    /**
     * With no match, returns null.
     */
    public synchronized String getEnameByChid(int chid) {
        ename = null;
        Cursor cursor = database.rawQuery("SELECT ename FROM tvlist_table WHERE chid=" + chid,null);
        while (cursor.moveToNext()) {
            ename = cursor.getString(cursor.getColumnIndex("ename"));
        }
        cursor.close();
        return ename;
    }

    public synchronized int getMaxChid() {
        // -1 on an empty table, so callers that add 1 start numbering at 0.
        int maxChid = -1;
        String sql = "SELECT chid FROM tvlist_table ORDER by chid DESC limit 1";
        String[] bindArgs = new String[]{};
        Cursor cursor = database.rawQuery(sql, bindArgs);
        while (cursor.moveToNext()) {
            maxChid = cursor.getInt(cursor.getColumnIndex("chid"));
        }
        cursor.close();
        return maxChid;
    }

    public synchronized int getMinChid() {
        // -1 when the table is empty.
        int minChid = -1;
        String sql = "SELECT chid FROM tvlist_table ORDER by chid ASC  limit 1";
        String[] bindArgs = new String[]{};
        Cursor cursor = database.rawQuery(sql, bindArgs);
        while (cursor.moveToNext()) {
            minChid = cursor.getInt(cursor.getColumnIndex("chid"));
        }
        cursor.close();
        return minChid;
    }

    public synchronized String getNameByChid(int chid) {
        // Last matching row wins; no match gives null.
        Cursor cursor = database.rawQuery("SELECT name FROM tvlist_table WHERE chid=" + chid,null);
        String name = null;
        while (cursor.moveToNext()) {
            name = cursor.getString(cursor.getColumnIndex("name"));
        }
        cursor.close();
        return name;
    }

    /**
     * With no match, returns null.
     */
    public synchronized String getPathByChid(int chid) {
        path = null;
        Cursor cursor = database.rawQuery("SELECT path FROM tvlist_table WHERE chid=" + chid,null);
        while (cursor.moveToNext()) {
            path = cursor.getString(cursor.getColumnIndex("path"));
        }
        cursor.close();
        return path;
    }

    // 从缓存的节目单中取当前时间正在播放的节目名，未找到时返回null
    private String getProgramTitle(String enNa, String name) {
        // This default is returned when the path does not start with "ikds" or the cached JSON
        // fails to parse. For an ikds path with no cached schedule or no entry covering now, the
        // result is null.
        String epgName = "暂无";
        if (enNa.startsWith("ikds")) {
            String today = SignUtils.formatDay(SignUtils.currentTimestamp());
            // The cache key is the day from SignUtils.formatDay, an underscore, and the ename, for
            // example "<day>_cctv1".
            String mDateKey = today+"_"+name;
            String mEpgData = cache.getAsString(mDateKey);
            String currentName = null;
            if (mEpgData != null && !mEpgData.equals("")) {
                try {
                    JSONArray enPlayLists = new JSONArray(mEpgData);
                    if (enPlayLists.length() > 0) {
                        for (int j = 0; j < enPlayLists.length(); j++) {
                            JSONObject enPlayLitst = enPlayLists.getJSONObject(j);
                            if (enPlayLitst != null) {
                                String enplayname = enPlayLitst.optString("t");
                                long stTime = enPlayLitst.optLong("st");
                                long etTime = enPlayLitst.optLong("et");
                                long nowTime = Long.parseLong(SignUtils.currentTimestamp());
                                // Both bounds are strict, so a programme whose st or et equals the
                                // current time is not picked. The first entry that covers now
                                // wins, and times use the same units as
                                // SignUtils.currentTimestamp().
                                if (stTime < nowTime && etTime > nowTime) {
                                    currentName = enplayname;
                                    break;
                                }

                            }
                        }
                    }
                } catch (Throwable e) {
                    Logger.log("save-size---2----" + Log.getStackTraceString(e));
                    Logger.error(Log.getStackTraceString(e));
                    return epgName;
                }
            }
            epgName = currentName;
        }
        return epgName;
    }

    /**
     * Builds a new array of 31 names on every call. Membership in it decides whether a name is
     * handled as a province or as a type in getProvList, getChannelsByProvOrType, getChannelByChid
     * and getChannelMap.
     */
    private String[] getProvinces() {
        return new String[]{"安徽", "北京", "重庆", "福建", "甘肃", "广东", "广西", "贵州", "海南", "河北", "黑龙江", "河南",
                "湖北", "湖南", "江苏", "江西", "吉林", "辽宁", "内蒙古", "宁夏", "青海", "陕西", "山东", "上海", "山西", "四川", "天津",
                "新疆", "西藏", "云南", "浙江"};
    }
}
