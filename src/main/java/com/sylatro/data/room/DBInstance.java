/*
 * Builds player.db once, on first use, and hands the same database and its DAOs to every caller.
 */
package com.sylatro.data.room;

import androidx.room.Room;

import com.blankj.utilcode.util.Utils;
import com.sylatro.data.room.dao.ChannelDao;
import com.sylatro.data.room.dao.LastUrlDao;

/** The one Room database of the Kotlin player (channels, categories, provinces, EPG). */
public final class DBInstance {
    private static volatile AppDatabase db;

    private DBInstance() {
    }

    public static AppDatabase get() {
        // A double-checked lock: the volatile field lets later calls skip the lock, and the second
        // check stops two threads building two databases.
        if (db == null) {
            synchronized (DBInstance.class) {
                if (db == null) {
                    // On a version change with no migration, Room drops and recreates every table,
                    // losing saved channels and EPG.
                    db = Room.databaseBuilder(Utils.getApp(), AppDatabase.class, "player.db")
                            .fallbackToDestructiveMigration().build();
                }
            }
        }
        return db;
    }

    public static ChannelDao getChannelDao() {
        return get().channelDao();
    }

    public static LastUrlDao getLastUrlDao() {
        return get().lastUrlDao();
    }
}
