package com.sylatro.data.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.sylatro.data.room.entity.EpgEntity;
import com.sylatro.data.room.entity.EpgInfoEntity;

import java.util.Date;
import java.util.List;

/** The EPG table: programmes by channel id, times in seconds. */
@Dao
public abstract class LastUrlDao {
    @Query("SELECT t FROM epg WHERE cid = :cid AND st <= :now AND et > :now ORDER BY st DESC LIMIT 1")
    abstract String titleAt(int cid, long now);

    /**
     * The title airing now. The dates run from yesterday to the day after tomorrow, each at the
     * current time of day; the second one is now.
     */
    public String getProgramTitle(int cid, List<Date> dates) {
        return titleAt(cid, dates.get(1).getTime() / 1000);
    }

    @Query("SELECT t, et FROM epg WHERE cid = :cid AND st <= :now AND et > :now ORDER BY st DESC LIMIT 1")
    public abstract EpgEntity getCurrentEpg(int cid, long now);

    @Query("SELECT t, et FROM epg WHERE cid = :cid AND st >= :et ORDER BY st LIMIT 1")
    public abstract EpgEntity getNextEpg(int cid, long et);

    @Query("SELECT * FROM epg WHERE cid = :cid AND st >= :start AND st < :end ORDER BY st")
    public abstract List<EpgInfoEntity> getEpgInfoList(int cid, long start, long end);

    @Query("DELETE FROM epg WHERE cid = :cid AND st >= :start AND st < :end")
    public abstract void deleteEpg(int cid, long start, long end);

    @Insert
    public abstract void insertEpg(List<EpgInfoEntity> list);
}
