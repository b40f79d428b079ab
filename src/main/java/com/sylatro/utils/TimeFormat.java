/*
 * Formats millisecond durations and epoch-second clock times as text.
 */
package com.sylatro.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormat {
    /**
     * 格式化时间
     */
    public static String formatDuration(long timeMs) {
        StringBuilder text = new StringBuilder("");
        // Fractions of a second are dropped. For example, 3725000 ms gives "01:02:05", and 65000
        // ms gives "01:05".
        int totalSeconds = (int) (timeMs / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (hours > 0) {
            return text.append(String.format("%02d:%02d:%02d", hours,
                    minutes, seconds)).toString();
        } else {
            return text.append(String.format("%02d:%02d", minutes, seconds))
                    .toString();
        }
    }

    public static String formatClock(long timeSecond){
        // Seconds since the epoch are shown as hours and minutes in the default time zone.
        Date date=new Date(timeSecond*1000);
        SimpleDateFormat sdf=new SimpleDateFormat("HH:mm");
        return sdf.format(date);
    }
}
