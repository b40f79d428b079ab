package com.sylatro.data.room.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A province of the default (local) category, or a list of the custom category, by code. */
@Entity(tableName = "province")
public class ProvinceEntity {
    @PrimaryKey
    @NonNull
    public String code = "";
    public String name;
    /** true for a custom list the user added */
    public boolean custom;

    @NonNull
    @Override
    public String toString() {
        return name;
    }
}
