package com.sylatro.data.room.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One programme of a channel's EPG: start and end in seconds, title, channel id. */
@Entity(tableName = "epg")
public class EpgInfoEntity {
    @PrimaryKey(autoGenerate = true)
    public int _id;
    public long st;
    public long et;
    public String t;
    public Integer cid;

    public EpgInfoEntity() {
    }

    @androidx.room.Ignore
    public EpgInfoEntity(long st, long et, String t, Integer cid) {
        this.st = st;
        this.et = et;
        this.t = t;
        this.cid = cid;
    }
}
