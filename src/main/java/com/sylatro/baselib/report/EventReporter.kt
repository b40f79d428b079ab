package com.sylatro.baselib.report

import android.content.Context
import com.sylatro.api.ApiUrls
import com.sylatro.baselib.utils.HttpRequest
import com.sylatro.utils.DeviceUtils
import java.net.URLEncoder

/** Sends a play-state event (key, value, two extras, app version) to the content server's report. */
object EventReporter {
    @JvmStatic
    fun report(context: Context, key: String, value: String?, ext1: String?, ext2: String?, version: String) {
        fun e(s: String?) = URLEncoder.encode(s ?: "", "UTF-8")
        HttpRequest.send(ApiUrls.getBaseUrl() + "/kotlin/report?type=event&key=" + e(key) + "&value=" + e(value) +
            "&ext1=" + e(ext1) + "&ext2=" + e(ext2) + "&ver=" + e(version) + "&device=" + e(DeviceUtils.getDeviceId(context)))
    }
}
