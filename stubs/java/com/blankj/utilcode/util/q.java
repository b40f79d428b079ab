/*
 * Obfuscated name q, which the two builds map differently: blankj utilcode's SPUtils for the Java flow
 * (a(), d, h) and its LogUtils for the Kotlin player (static a(String), s(String)). Hands on to the
 * served utilcode classes; only the members each flow calls.
 */
package com.blankj.utilcode.util;

public final class q {
    private final SPUtils sp;

    private q(SPUtils sp) {
        this.sp = sp;
    }

    public static q a() {
        return new q(SPUtils.getInstance());
    }

    public int d(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public void h(String key, int value) {
        sp.put(key, value);
    }

    /** LogUtils.d */
    public static void a(String msg) {
        LogUtils.d(msg);
    }

    /** LogUtils.i */
    public static void s(String msg) {
        LogUtils.i(msg);
    }
}
