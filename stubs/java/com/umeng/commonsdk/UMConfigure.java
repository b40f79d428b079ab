/*
 * Stand-in for the Umeng SDK's configuration entry (com.umeng.umsdk:common, not served): nothing to
 * configure without the SDK.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
