package com.sylatro.data.room.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A channel category; isHide is the user's choice to leave it out of the list. */
@Entity(tableName = "category")
public class CategoryEntity {
    @PrimaryKey
    public int id;
    public String name;
    /** cctv, satellite, local (the default category, by province), custom, or empty */
    public String type;
    public Boolean isHide;

    @NonNull
    @Override
    public String toString() {
        return name;
    }
}
