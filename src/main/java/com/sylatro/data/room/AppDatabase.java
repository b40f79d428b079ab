/*
 * Declares the Room schema of four tables at version 1; Room generates the class and both DAO
 * getters from these declarations.
 */
package com.sylatro.data.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.sylatro.data.room.dao.ChannelDao;
import com.sylatro.data.room.dao.LastUrlDao;
import com.sylatro.data.room.entity.CategoryEntity;
import com.sylatro.data.room.entity.ChannelEntity;
import com.sylatro.data.room.entity.EpgInfoEntity;
import com.sylatro.data.room.entity.ProvinceEntity;

/**
 * With no schema export, a version change relies on the destructive fallback set in DBInstance.
 */
@Database(entities = {ChannelEntity.class, EpgInfoEntity.class, CategoryEntity.class, ProvinceEntity.class},
        version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract ChannelDao channelDao();

    public abstract LastUrlDao lastUrlDao();
}
