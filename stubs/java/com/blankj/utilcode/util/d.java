/*
 * Obfuscated name of blankj utilcode's AppUtils (the real utilcode 1.30.7 is on the class path):
 * hands on to it. Only the members the Java flow calls.
 */
package com.blankj.utilcode.util;

public final class d {
    public static boolean a(String packageName) {
        return AppUtils.isAppInstalled(packageName);
    }
}
