/*
 * Obfuscated name of blankj utilcode's SPUtils (the real utilcode 1.30.7 is on the class path):
 * hands on to its default instance. Only the members the Java flow calls.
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
}
