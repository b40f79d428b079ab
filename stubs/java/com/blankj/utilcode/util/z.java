/* Obfuscated name (blankj utilcode's ScreenUtils as the Kotlin player was built against it): hands on to the served utilcode ScreenUtils. */
package com.blankj.utilcode.util;

public final class z {
    private z() {
    }

    /** ScreenUtils.getScreenWidth */
    public static int b() {
        return ScreenUtils.getScreenWidth();
    }
}
