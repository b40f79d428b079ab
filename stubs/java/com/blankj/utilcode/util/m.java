/*
 * Obfuscated name of blankj utilcode's MetaDataUtils (the real utilcode 1.30.7 is on the class
 * path): hands on to it, reading the market channel from the app's meta-data. Only the members the
 * Java flow calls.
 */
package com.blankj.utilcode.util;

public final class m {
    public static String b() {
        return MetaDataUtils.getMetaDataInApp("UMENG_CHANNEL");
    }
}
