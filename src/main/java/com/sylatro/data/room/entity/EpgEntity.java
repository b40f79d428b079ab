package com.sylatro.data.room.entity;

/** A programme title and its end (seconds), as the bottom info bar reads it from the epg table. */
public class EpgEntity {
    public String t;
    public Long et;
}
