/* Obfuscated name (blankj utilcode's Utils as the Kotlin player was built against it): hands on to the served utilcode Utils. */
package com.blankj.utilcode.util;

import android.app.Application;

public final class g0 {
    private g0() {
    }

    /** Utils.getApp */
    public static Application a() {
        return Utils.getApp();
    }
}
