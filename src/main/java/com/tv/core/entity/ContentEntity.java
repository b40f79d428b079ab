/*
 * Holds one guide programme's title and its start and end times, which getPlayTime treats as epoch
 * milliseconds.
 */
package com.tv.core.entity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One programme of a channel's guide.
 */
public class ContentEntity {
    public String title;
    public long startTime;
    public long endTime;

    public ContentEntity(String title, long startTime, long endTime) {
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getTitle() {
        return title;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /** Start time as HH:mm. */
    public String getPlayTime() {
        // Uses the device's default time zone, so startTime 0 shows as 08:00 on a device set to
        // UTC+8.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(startTime));
    }
}
