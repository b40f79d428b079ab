/* Obfuscated name (blankj utilcode's ResourceUtils as the Kotlin player was built against it): hands on to the served utilcode ResourceUtils. */
package com.blankj.utilcode.util;

import android.graphics.drawable.Drawable;

public final class v {
    private v() {
    }

    /** ResourceUtils.getDrawable */
    public static Drawable a(int id) {
        return ResourceUtils.getDrawable(id);
    }
}
