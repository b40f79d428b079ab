/*
 * Stores a TV channel catalogue in SQLite and answers menu and lookup queries from it.
 * tvlist_table holds the main channel list, with favourite flags and last-played URLs per row;
 * deflist_table holds a separate custom list grouped by prov. getProvList builds the category
 * names for the menu, and the same names are passed back into getChByProv1, directly or through
 * isEnameInProv, to fetch each category's channels. Both methods read the "provSet" preference and
 * the application's located province to decide which province is shown as its own category. Most
 * methods open a connection through the helper and close it before returning.
 */
package com.sylatro.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sylatro.activity.MyApplication;
import com.sylatro.bean.ChannelBean;
import com.sylatro.bean.ZdyBean;
import com.sylatro.utils.PrefUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {
    //    用于获取context上下文
    private final Context ctx;
    //    db为实例对象
    private SQLiteDatabase db;
    //    数据库名
    private static final String DB_NAME = "kdshd.db";
    //    数据库version
    private static final int DB_VERSION = 6;

    /**
     * issave is compared as the text '1' by the favourite queries and set to '1' or '0' by
     * editSaveCh. The path, issave and lasturl columns are not indexed, so lookups by ename or
     * chid scan the table.
     */
    private static final String CREATE_TBL = "create table tvlist_table(" +
            "_id integer primary key autoincrement ," +
            "chid int not null, " +
            "ename text not null , " +
            "name text not null , " +
            "path text , " +
            "prov text not null , " +
            "types text not null ," +
            "urls text not null," +
            "playinfo text not null," +
            "issave text," +
            "lasturl text not null," +
            "icon text not null" +
            ")";
    //    创建收藏频道列表
    private static final String SAVE_CHANNEL = "create table savech_table(" +
            "_id integer primary key autoincrement," +
            "ename text not null" +
            ")";
    //    创建上次播放地址表
    private static final String LAST_URL = "create table lasturl_table(" +
            "_id integer primary key autoincrement," +
            "ename text not null," +
            "lasturl text not null" +
            ")";
    //    创建默认直播源频道列表
    private static final String DEF_CHANNEL = "create table deflist_table(" +
            "_id integer primary key autoincrement," +
            "chid int not null," +
            "name text not null, " +
            "path text , " +
            "prov text not null , " +
            "urls text not null" +
            ")";
    /**
     * prov列表
     */
    private final List<String> provList = new ArrayList<>();

    /**
     * 构造函数
     */
    public DBHelper(Context ctx) {
        // Passing DB_VERSION 6 makes the framework call onUpgrade when the stored file has a lower
        // version, and onCreate when no file exists.
        super(ctx, DB_NAME, null, DB_VERSION);
        this.ctx = ctx;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This reference is kept only so that close() can reach the connection opened during
        // creation.
        this.db = db;
        db.execSQL(CREATE_TBL);//创建tv源列表
        db.execSQL(SAVE_CHANNEL);//创建收藏频道列表
        db.execSQL(LAST_URL);//创建上次播放地址表
        db.execSQL(DEF_CHANNEL);//创建默认源列表
    }

    @Override
    public void close() {
        // db is set only in onCreate, which runs only when the database file is created. The
        // helper's own cached connection is closed by super.close().
        if (db != null)
            db.close();
        super.close();
    }

    /**
     * provList is an instance field and is cleared here, so each call on the same DBHelper
     * rebuilds it. "def" reads categories from deflist_table; any other value builds the
     * tvlist_table menu.
     */
    public List<String> getProvList(String table) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The returned list is this field itself, so a list a caller got from an earlier call is
        // emptied and refilled by the next call.
        provList.clear();
        if (table.equals("def")) {
            Cursor cursor = db.rawQuery("SELECT distinct(prov) FROM deflist_table", null);
            while (cursor.moveToNext()) {
                String prov = cursor.getString(cursor.getColumnIndex("prov"));
                if (!provList.contains(prov)) {
                    provList.add(prov);
                }
            }
            cursor.close();
        } else {
            // Index 4 of this fixed list is "体育", so the province inserted below lands between
            // "高清" and "体育", and the later entries shift right.
            String[] provs = {"收藏", "央视", "卫视", "高清", "体育", "影视"};
            Collections.addAll(provList, provs);
            String[] provsAll = {"安徽", "北京", "重庆", "福建", "甘肃",
                    "广东", "广西", "贵州", "海南", "河北",
                    "黑龙江", "河南", "湖北", "湖南", "江苏",
                    "江西", "吉林", "辽宁", "内蒙古", "宁夏",
                    "青海", "陕西", "山东", "上海", "山西",
                    "四川", "天津", "新疆", "西藏", "云南",
                    "浙江"};
            List<String> provAll = new ArrayList<>();
            Collections.addAll(provAll, provsAll);
            //定位省份插入
            Object prov_set = PrefUtils.getPreference
                    (ctx, "provSet", "auto");
            String prov_set1;
            // A missing setting is treated as "auto", which means use the located
            // province, MyApplication.getDeviceIdString().
            if (prov_set != null) {
                prov_set1 = (String) prov_set;
            } else {
                prov_set1 = "auto";
            }
            // The located province is inserted only if it is one of the 31 names in provAll; an
            // unknown location adds nothing.
            if (prov_set1.equals("auto") && provAll.contains(((MyApplication) ctx.getApplicationContext()).getDeviceIdString())) {
                provList.add(4, ((MyApplication) ctx.getApplicationContext()).getDeviceIdString());
            }
            // With a chosen province, the located one is ignored even if it differs. A chosen
            // value outside provAll adds nothing.
            if (!prov_set1.equals("auto") && provAll.contains(prov_set1)) {
                provList.add(4, prov_set1);
            }
            //省份插入
            Cursor cursor = db.rawQuery("SELECT distinct(prov) FROM tvlist_table", null);
            while (cursor.moveToNext()) {
                String prov = cursor.getString(cursor.getColumnIndex("prov"));
                // Province values from the data are skipped if they are one of the 31 standard
                // provinces, because those are reached through "地方" instead. Other prov values
                // become their own categories, for example a custom group name.
                if (!provList.contains(prov) && !provAll.contains(prov)) {
                    provList.add(prov);
                }
            }
            cursor.close();
            //类别插入
            Cursor cursor1 = db.rawQuery("SELECT distinct(types) FROM tvlist_table", null);
            while (cursor1.moveToNext()) {
                String types = cursor1.getString(cursor1.getColumnIndex("types"));
                // Type names equal to "其他" or to an empty string are left out, and a type already
                // present as a province or fixed entry is not added twice.
                if (!provList.contains(types) && !types.equals("其他") && !types.equals("")) {
                    provList.add(types);
                }
            }
            cursor1.close();
            //地方插入
            provList.add("地方");
            if (provList.contains("自定义")) {
                provList.remove("自定义");
                provList.add("自定义");
            }
            //移除其他
            provList.remove("其他");
        }
        db.close();
        return provList;
    }

    public int getChNum(String type) {
        String table;
        if (type.equals("def")) {
            table = "deflist_table";
        } else {
            table = "tvlist_table";
        }
        SQLiteDatabase db1 = this.getWritableDatabase();
        // chid is declared not null, so count(chid) equals the row count of the chosen table.
        Cursor cursor = db1.rawQuery("SELECT count(chid) FROM " + table, null);
        // An aggregate query always yields one row, so moveToFirst succeeds even on an empty table
        // and num is 0.
        cursor.moveToFirst();
        int num = cursor.getInt(0);
        cursor.close();
        return num;
    }

    /**
     * 根据prov _ types查找列表
     */
    public List<ChannelBean> getChByProv1(String prov) {
        List<ChannelBean> channelBeans = new ArrayList<>();
        channelBeans.clear();
        SQLiteDatabase db1 = this.getReadableDatabase();
        int chid;
        String ename;
        String name;
        String path;
        String icon;
        // Each case builds ChannelBeans with the fixed text "获取中..." as the fifth argument. The
        // 收藏, 地方 and 高清 cases sort by chid, while the default case has no ORDER BY.
        switch (prov) {
            //收藏列表
            case "收藏": {
                Cursor cursor = db1.rawQuery("SELECT * FROM tvlist_table WHERE issave='1' ORDER by chid", null);
                while (cursor.moveToNext()) {
                    chid = cursor.getInt(cursor.getColumnIndex("chid"));
                    ename = cursor.getString(cursor.getColumnIndex("ename"));
                    name = cursor.getString(cursor.getColumnIndex("name"));
                    path = cursor.getString(cursor.getColumnIndex("path"));
                    icon = cursor.getString(cursor.getColumnIndex("icon"));
                    channelBeans.add(new ChannelBean(chid, ename, name, path, "获取中...", icon));
                }
                cursor.close();
                break;
            }
            case "地方": {
                String[] provs = {"安徽", "北京", "重庆", "福建", "甘肃",
                        "广东", "广西", "贵州", "海南", "河北",
                        "黑龙江", "河南", "湖北", "湖南", "江苏",
                        "江西", "吉林", "辽宁", "内蒙古", "宁夏",
                        "青海", "陕西", "山东", "上海", "山西",
                        "四川", "天津", "新疆", "西藏", "云南",
                        "浙江"};
                List<String> provAll = new ArrayList<>();
                Collections.addAll(provAll, provs);
                // The province getProvList shows as its own category, the located one or the
                // chosen one, is left out of this list.
                Object prov_set = PrefUtils.getPreference(ctx, "provSet", "auto");
                // The removed value matches the choice in getProvList: the located province under
                // "auto" or a missing setting, otherwise the chosen one. If it is not in the list,
                // nothing is removed.
                provAll.remove(prov_set == null || prov_set.equals("auto")
                        ? ((MyApplication) ctx.getApplicationContext()).getDeviceIdString() : prov_set);
                // The loop leaves a trailing "','", so the closing quote yields an extra empty
                // entry. For example, [安徽, 北京] becomes '安徽','北京','' and the IN clause also matches
                // rows whose prov is empty.
                StringBuilder provs1 = new StringBuilder("'");
                for (int i = 0; i < provAll.size(); i++) {
                    provs1.append(provAll.get(i)).append("','");
                }
                provs1.append("'");
                // Satellite channels (names containing 卫视) are excluded here, since they have
                // their own "卫视" category.
                Cursor cursor = db1.rawQuery("SELECT * FROM tvlist_table WHERE prov in(" +
                        provs1.toString() + ") and name not like '%卫视%' " +
                        "ORDER by chid", null);
                while (cursor.moveToNext()) {
                    chid = cursor.getInt(cursor.getColumnIndex("chid"));
                    ename = cursor.getString(cursor.getColumnIndex("ename"));
                    name = cursor.getString(cursor.getColumnIndex("name"));
                    path = cursor.getString(cursor.getColumnIndex("path"));
                    icon = cursor.getString(cursor.getColumnIndex("icon"));
                    channelBeans.add(new ChannelBean(chid, ename, name, path, "获取中...", icon));
                }
                cursor.close();
                break;
            }
            case "高清": {
                // The match is case-insensitive for ASCII in SQLite LIKE, so "hd" in a name also
                // qualifies.
                Cursor cursor = db1.rawQuery("SELECT * FROM tvlist_table WHERE (name like '%HD%' or name like '%高清%') ORDER by chid", null);
                while (cursor.moveToNext()) {
                    chid = cursor.getInt(cursor.getColumnIndex("chid"));
                    ename = cursor.getString(cursor.getColumnIndex("ename"));
                    name = cursor.getString(cursor.getColumnIndex("name"));
                    path = cursor.getString(cursor.getColumnIndex("path"));
                    icon = cursor.getString(cursor.getColumnIndex("icon"));
                    channelBeans.add(new ChannelBean(chid, ename, name, path, "获取中...", icon));
                }
                cursor.close();
                break;
            }
            default:
                // The category string is matched as a substring of either prov or types. For
                // example, "体育" finds rows with types "体育" or any prov or types containing it. A
                // name that is a substring of another matches both.
                Cursor cursor = db1.rawQuery("SELECT * FROM tvlist_table WHERE (prov like ? or types like ?)",
                        new String[]{"%" + prov + "%", "%" + prov + "%"});
                while (cursor.moveToNext()) {
                    chid = cursor.getInt(cursor.getColumnIndex("chid"));
                    ename = cursor.getString(cursor.getColumnIndex("ename"));
                    name = cursor.getString(cursor.getColumnIndex("name"));
                    path = cursor.getString(cursor.getColumnIndex("path"));
                    icon = cursor.getString(cursor.getColumnIndex("icon"));
                    channelBeans.add(new ChannelBean(chid, ename, name, path, "获取中...", icon));
                }
                cursor.close();
                break;
        }
        db1.close();
        return channelBeans;
    }

    /**
     * The channels of one group of the custom list (deflist_table), in chid order.
     */
    public List<ZdyBean> getChByProv(String prov) {
        List<ZdyBean> zdyBeans = new ArrayList<>();
        SQLiteDatabase db1 = this.getReadableDatabase();
        // chid is read as a string for ZdyBean, so the bean receives the text form of the number.
        Cursor cursor = db1.rawQuery("SELECT chid, name FROM deflist_table WHERE prov=? ORDER by chid", new String[]{prov});
        while (cursor.moveToNext()) {
            zdyBeans.add(new ZdyBean(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        db1.close();
        return zdyBeans;
    }

    /**
     * The lookup result is also left in this field after the call. It is reset to null at the
     * start of each call, so an earlier result never leaks into a miss.
     */
    private String name1;

    public String getNameByChid(int chid) {
        SQLiteDatabase db1 = this.getReadableDatabase();
        // If several rows share the chid, the last one wins. With no match, null is returned.
        // The same applies to the other getters below; getChidByEname returns 0 with no match.
        name1 = null;
        // chid is an int, so concatenating it into the SQL text cannot change the statement's
        // shape.
        Cursor cursor = db1.rawQuery("SELECT name FROM tvlist_table WHERE chid=" + chid, null);
        while (cursor.moveToNext()) {
            name1 = cursor.getString(cursor.getColumnIndex("name"));
        }
        cursor.close();
        db1.close();
        return name1;
    }

    /**
     * As with name1, this is reset to null before each query and keeps the last result afterwards.
     */
    private String prov;

    public String getProvByChid(int chid) {
        SQLiteDatabase db1 = this.getReadableDatabase();
        prov = null;
        Cursor cursor = db1.rawQuery("SELECT prov FROM tvlist_table WHERE chid=" + chid, null);
        while (cursor.moveToNext()) {
            prov = cursor.getString(cursor.getColumnIndex("prov"));
        }
        cursor.close();
        db1.close();
        return prov;
    }

    /**
     * Reset to null per call; it holds the ename of the last matching row.
     */
    private String ename1;

    public String getEnameByChid(int chid) {
        SQLiteDatabase db1 = this.getReadableDatabase();
        ename1 = null;
        Cursor cursor = db1.rawQuery("SELECT ename FROM tvlist_table WHERE chid=" + chid, null);
        while (cursor.moveToNext()) {
            ename1 = cursor.getString(cursor.getColumnIndex("ename"));
        }
        cursor.close();
        db1.close();
        return ename1;
    }

    /**
     * Reset to null per call. path is nullable in the schema, so a null result can also mean a
     * matching row with no path.
     */
    private String path;

    public String getPathByChid(int chid) {
        SQLiteDatabase db1 = this.getReadableDatabase();
        path = null;
        Cursor cursor = db1.rawQuery("SELECT path FROM tvlist_table WHERE chid=" + chid, null);
        while (cursor.moveToNext()) {
            path = cursor.getString(cursor.getColumnIndex("path"));
        }
        cursor.close();
        db1.close();
        return path;
    }

    /**
     * Reset to 0 per call, so 0 is what a caller sees when no row has the given ename.
     */
    private int chid2;

    public int getChidByEname(String ename) {
        SQLiteDatabase db1 = this.getReadableDatabase();
        chid2 = 0;
        Cursor cursor = db1.rawQuery("SELECT chid FROM tvlist_table WHERE ename=?",
                new String[]{String.valueOf(ename)});
        while (cursor.moveToNext()) {
            chid2 = cursor.getInt(cursor.getColumnIndex("chid"));
        }
        cursor.close();
        db1.close();
        return chid2;
    }

    /**
     * 判断当前分类中是否包含指定频道
     */
    public boolean isEnameInProv(String ename, String type) {
        // An empty category returns false without querying. Any other value goes through
        // getChByProv1, so the same category rules apply, such as "地方" leaving out 卫视 names and
        // the located or chosen province.
        if (type.equals("")) {
            return false;
        }
        List<ChannelBean> channels = getChByProv1(type);
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).ename.equals(ename)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断bean.ename在list里是否存在
     */
    public boolean isEnameInList(String ename) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT chid FROM tvlist_table WHERE ename=?",
                new String[]{String.valueOf(ename)});
        c.moveToFirst();
        // getCount reports all matching rows, so true requires exactly one row with this ename;
        // zero rows or duplicates both return false.
        int counts = c.getCount();
        c.close();
        if (counts == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断bean.ename对应的频道是否已收藏
     */
    public boolean isEnameInSave(String ename) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("SELECT ename FROM tvlist_table WHERE ename=? and issave='1'",
                new String[]{String.valueOf(ename)});
        c.moveToFirst();
        // As in isEnameInList, a favourite ename stored on two rows returns false.
        int counts = c.getCount();
        c.close();
        if (counts == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置或取消频道的收藏标记
     *
     * @param ename  传入bean.ename
     * @param action 以add结尾为收藏，否则为取消收藏
     */
    public void editSaveCh(String ename, String action) {
        SQLiteDatabase db1 = this.getReadableDatabase();
        // Only the suffix is checked: any action ending in "add" marks the channel as a favourite,
        // and every other value, including an empty string, clears the flag.
        if (action.endsWith("add")) {
            // The update applies to every row with this ename, so duplicated channels change
            // together.
            db1.execSQL("update tvlist_table set issave='1' where ename=?",
                    new Object[]{String.valueOf(ename)});
        } else {
            db1.execSQL("update tvlist_table set issave='0' where ename=?",
                    new Object[]{String.valueOf(ename)});
        }
        db1.close();
    }

    /**
     * 更新指定频道的上次播放地址
     *
     * @param lasturl 上次播放地址
     * @param ename   传入bean.ename
     */
    public void insertLasturl(String lasturl, String ename) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The URL is written into tvlist_table's lasturl column for every row with this ename.
        // String.valueOf stores a null URL as the text "null", which keeps the not-null constraint
        // satisfied.
        db.execSQL("update tvlist_table set lasturl=? where ename=?",
                new Object[]{String.valueOf(lasturl), String.valueOf(ename)});
        db.close();
    }

    public int getMaxChid() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Descending order with limit 1 returns at most one row, the highest chid.
        String sql = "SELECT chid FROM tvlist_table ORDER by chid DESC limit 1";
        Cursor cur = db.rawQuery(sql, new String[]{});
        // -1 is returned when tvlist_table is empty.
        int maxchid = -1;
        while (cur.moveToNext()) {
            maxchid = cur.getInt(cur.getColumnIndex("chid"));
        }
        cur.close();
        return maxchid;
    }

    /**
     * 数据库 onUpgrade 升级
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The loop applies each step from oldVersion up to newVersion-1 in turn. For example,
        // going from 4 to 6 runs case 4 and then case 5, so tvlist_table is dropped and recreated
        // twice. savech_table is also rebuilt, and lasturl_table is created. Versions with no
        // case, such as 1, only advance the counter.
        while (oldVersion < newVersion) {
            switch (oldVersion) {
                case 2:
                    // Databases at version 2 lack deflist_table, so it is created here. Later
                    // steps in the same loop then rebuild tvlist_table.
                    db.execSQL(DEF_CHANNEL);
                    break;
                case 3:
                    // Dropping tvlist_table discards all stored channels, favourite flags and last
                    // URLs. The table is recreated empty with the current schema.
                    db.execSQL("DROP table tvlist_table");
                    db.execSQL(CREATE_TBL);
                    break;
                case 4:
                    db.execSQL("DROP table tvlist_table");
                    db.execSQL(CREATE_TBL);
                    break;
                case 5:
                    db.execSQL("DROP table tvlist_table");
                    db.execSQL(CREATE_TBL);//创建tv源列表
                    db.execSQL("DROP table savech_table");
                    db.execSQL(SAVE_CHANNEL);//创建收藏频道列表
                    // lasturl_table is created only in this step, so upgrading from 5 or lower
                    // adds it once. Databases created fresh already get it in onCreate.
                    db.execSQL(LAST_URL);//创建上次播放地址表
                    break;
            }
            oldVersion++;
        }
    }
}
