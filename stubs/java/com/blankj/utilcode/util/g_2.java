/* Obfuscated name (blankj utilcode's CloneUtils as the Kotlin player was built against it): hands on to the served utilcode CloneUtils. */
package com.blankj.utilcode.util;

import java.lang.reflect.Type;

public final class g_2 {
    private g_2() {
    }

    /** CloneUtils.deepClone */
    public static <T> T a(T data, Type type) {
        return CloneUtils.deepClone(data, type);
    }
}
