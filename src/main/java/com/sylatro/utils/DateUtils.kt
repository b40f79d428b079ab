package com.sylatro.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateUtils {
    /** Midnight of the day of millis, in millis. */
    @JvmStatic
    fun getDayStart(millis: Long): Long {
        val c = Calendar.getInstance()
        c.timeInMillis = millis
        c.set(Calendar.HOUR_OF_DAY, 0)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        c.set(Calendar.MILLISECOND, 0)
        return c.timeInMillis
    }

    /** The last millisecond of the day of millis. */
    @JvmStatic
    fun getDayEnd(millis: Long): Long = getDayStart(millis) + 86_400_000L - 1

    /** The last seven days as yyyyMMdd at network time, oldest first, today last. */
    @JvmStatic
    fun getRecentDays(): List<String> {
        val format = SimpleDateFormat("yyyyMMdd", Locale.CHINA)
        val c = Calendar.getInstance()
        c.timeInMillis = NetworkTime.getNwTime().toLong() * 1000
        c.add(Calendar.DATE, -6)
        return (0..6).map { format.format(c.time).also { c.add(Calendar.DATE, 1) } }
    }
}
