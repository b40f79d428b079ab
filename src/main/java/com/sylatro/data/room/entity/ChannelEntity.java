package com.sylatro.data.room.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.List;

/**
 * A channel of the Kotlin player's list. The lines (urls, "url_#_label") and replay lines (backUrls)
 * come with it from the content server and are kept as one text each, one line a row.
 */
@Entity(tableName = "channel")
public class ChannelEntity {
    @PrimaryKey(autoGenerate = true)
    public int _id;
    public int id;
    public int cid;
    public String sub_cid;
    public String name;
    public Integer showNum;
    /** province code (ProvinceEntity.code) of a local channel */
    public String code;
    public String latest_url;
    public String shopUrl;
    public Boolean shopChannel;
    public Boolean is_save;
    public String urls;
    public String backUrls;
    @Ignore
    public List<String> urlList;
    @Ignore
    public List<String> backUrlList;

    @NonNull
    @Override
    public String toString() {
        return showNum + " " + name;
    }
}
