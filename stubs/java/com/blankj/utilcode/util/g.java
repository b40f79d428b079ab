/*
 * Obfuscated name of blankj utilcode's ConvertUtils (the real utilcode 1.30.7 is on the class path):
 * hands on to it. Only the members the Java flow calls.
 */
package com.blankj.utilcode.util;

import java.io.InputStream;
import java.util.List;

public final class g {
    public static List<String> b(InputStream is) {
        return ConvertUtils.inputStream2Lines(is);
    }
}
