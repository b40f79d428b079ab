/* Obfuscated name (blankj utilcode's ColorUtils as the Kotlin player was built against it): hands on to the served utilcode ColorUtils. */
package com.blankj.utilcode.util;

public final class h {
    private h() {
    }

    /** ColorUtils.getColor */
    public static int a(int id) {
        return ColorUtils.getColor(id);
    }
}
