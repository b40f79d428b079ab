/*
 * Stand-in for Tencent MMKV (com.tencent:mmkv, not served): the app only tests whether its
 * preferences are an MMKV store; here they are always plain SharedPreferences.
 */
package com.tencent.mmkv;

import android.content.SharedPreferences;

public abstract class MMKV implements SharedPreferences {

    public abstract String[] allKeys();
}
