/* Obfuscated name (blankj utilcode's TimeUtils as the Kotlin player was built against it): hands on to the served utilcode TimeUtils. */
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.util.Date;

public final class f0 {
    private f0() {
    }

    /** TimeUtils.date2String */
    public static String a(Date date, String pattern) {
        return TimeUtils.date2String(date, pattern);
    }

    /** TimeUtils.millis2String */
    public static String h(long millis, String pattern) {
        return TimeUtils.millis2String(millis, pattern);
    }

    /** TimeUtils.millis2String */
    public static String i(long millis, DateFormat format) {
        return TimeUtils.millis2String(millis, format);
    }
}
