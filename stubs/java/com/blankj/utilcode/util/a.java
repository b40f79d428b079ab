/* Obfuscated name (blankj utilcode's ActivityUtils as the Kotlin player was built against it): hands on to the served utilcode ActivityUtils. */
package com.blankj.utilcode.util;

import android.app.Activity;

public final class a {
    private a() {
    }

    /** ActivityUtils.isActivityAlive */
    public static boolean a(Activity activity) {
        return ActivityUtils.isActivityAlive(activity);
    }
}
