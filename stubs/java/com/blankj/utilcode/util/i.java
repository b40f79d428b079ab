/*
 * Obfuscated name of blankj utilcode's FileUtils (the real utilcode 1.30.7 is on the class path):
 * hands on to it. Only the members the Java flow calls.
 */
package com.blankj.utilcode.util;

import java.io.File;

public final class i {
    public static boolean a(File src, File dest) {
        return FileUtils.copy(src, dest);
    }

    public static boolean j(String filePath) {
        return FileUtils.delete(filePath);
    }
}
