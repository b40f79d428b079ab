/* Obfuscated name (blankj utilcode's FileIOUtils as the Kotlin player was built against it): hands on to the served utilcode FileIOUtils. */
package com.blankj.utilcode.util;

import java.io.File;

public final class j {
    private j() {
    }

    /** FileIOUtils.readFile2String */
    public static String c(File file) {
        return FileIOUtils.readFile2String(file);
    }
}
