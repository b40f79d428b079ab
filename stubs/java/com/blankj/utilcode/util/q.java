/* Obfuscated name (blankj utilcode's LogUtils as the Kotlin player was built against it): hands on to the served utilcode LogUtils. */
package com.blankj.utilcode.util;

public final class q {
    private q() {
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
