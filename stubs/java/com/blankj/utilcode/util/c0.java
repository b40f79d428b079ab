/*
 * Obfuscated name (blankj utilcode's StringUtils as the Kotlin flow was built against it): hands on to
 * the served utilcode StringUtils.
 */
package com.blankj.utilcode.util;

public final class c0 {
    private c0() {
    }

    /** StringUtils.getString */
    public static String b(int id) {
        return StringUtils.getString(id);
    }

    /** StringUtils.getStringArray */
    public static String[] d(int id) {
        return StringUtils.getStringArray(id);
    }
}
