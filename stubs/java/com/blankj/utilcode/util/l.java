/* Obfuscated name (blankj utilcode's GsonUtils as the Kotlin player was built against it): hands on to the served utilcode GsonUtils. */
package com.blankj.utilcode.util;

public final class l {
    private l() {
    }

    /** GsonUtils.toJson */
    public static String g(Object object) {
        return GsonUtils.toJson(object);
    }
}
