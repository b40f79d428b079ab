/*
 * Opens channel.db through one shared helper and, on the first open only, creates the four channel
 * tables in a single onCreate pass. onUpgrade is empty, so raising DB_VERSION changes no table.
 */
package com.sylatro.channeldb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The channel database behind ChannelDao: tvlist_table and its three backup tables.
 */
public class ChannelDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "channel.db";
    private static final int DB_VERSION = 1;
    private static ChannelDbHelper instance;

    public ChannelDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized ChannelDbHelper getInstance(Context context) {
        // The application context is taken so the shared helper never holds on to an activity.
        if (instance == null) instance = new ChannelDbHelper(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // issave is text defaulting to '0', and every other column but path must be given on
        // insert.
        db.execSQL("create table tvlist_table(_id integer primary key autoincrement, chid int not null, "
                + "ename text not null, name text not null, path text, prov text not null, types text not null, "
                + "urls text not null, playinfo text not null, issave text default '0', lasturl text not null, "
                + "icon text not null)");
        // The remaining three tables repeat the channel keys (ename, name) but declare no foreign
        // keys to tvlist_table.
        db.execSQL("create table savech_table(_id integer primary key autoincrement, ename text not null, name text)");
        db.execSQL("create table lasturl_table(_id integer primary key autoincrement, ename text not null, "
                + "lasturl text not null)");
        // Unlike tvlist_table, ename may be null here.
        db.execSQL("create table deflist_table(_id integer primary key autoincrement, chid int not null, ename text, "
                + "name text not null, path text, prov text not null, urls text not null)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
