package com.sylatro.baselib.utils

import android.content.Context
import android.content.pm.PackageManager

/** The distribution channel from the manifest meta-data UMENG_CHANNEL ("default" when absent). */
object ChannelUtil {
    @JvmStatic
    fun getChannel(context: Context): String = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("UMENG_CHANNEL") ?: "default"
    } catch (e: Exception) {
        "default"
    }
}
