/*
 * Obfuscated name of blankj utilcode's Utils (the real utilcode 1.30.7 is on the class path):
 * hands on to it. Only the members the Java flow calls.
 */
package com.blankj.utilcode.util;

import android.app.Application;

public final class x {
    public static Application a() {
        return Utils.getApp();
    }
}
