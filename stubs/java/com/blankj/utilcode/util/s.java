/* Obfuscated name (blankj utilcode's PathUtils as the Kotlin player was built against it): hands on to the served utilcode PathUtils. */
package com.blankj.utilcode.util;

public final class s {
    private s() {
    }

    /** PathUtils.getInternalAppFilesPath: where downloaded pictures and EPG files go */
    public static String f() {
        return PathUtils.getInternalAppFilesPath();
    }
}
