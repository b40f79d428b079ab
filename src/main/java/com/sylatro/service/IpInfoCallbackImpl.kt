/*
 * Turns an IP lookup result into a region code and provider name by matching the address against
 * the location table, and saves them in AppStorage; a failed lookup only seeds a default location.
 */
package com.sylatro.service

import android.text.TextUtils
import com.sylatro.baselib.utils.AppLog
import com.sylatro.utils.AppStorage
import com.sylatro.utils.CategoryConstants
import com.sylatro.utils.IpLocator
import kotlin.jvm.internal.Ref

class IpInfoCallbackImpl(private val code: Ref.ObjectRef<String>, private val provider: Ref.ObjectRef<String>) :
    IpLocator.IpCallback {
    override fun onSuccess(ipInfo: IpLocator.IpInfo?) {
        val ipName = ipInfo?.getAddress()
        if (ipName != null && ipName.isNotEmpty()) {
            AppLog.debug("=======time- getIpInfo sucess1")

            // 在IP地址信息中匹配地区名称，记录对应的编码
            val locationArray = CategoryConstants.getLocationTable()
            // The loop does not stop at the first match, so the last table row whose name appears
            // in the address wins.
            for (i in locationArray.indices) {
                if (ipName.contains(locationArray[i][0])) {
                    code.element = locationArray[i][1]
                    provider.element = locationArray[i][0]
                }
            }

            if (!TextUtils.isEmpty(code.element)) {
                AppStorage.getInstance()?.put("deviceLocation", code.element?.toInt())
            } else {
                AppStorage.getInstance()?.put("deviceLocation", 33)
            }

            // provSet is written only while it is still empty, so an existing value is never
            // overwritten.
            if (TextUtils.isEmpty(AppStorage.getInstance()?.get("provSet", "") as String?)
                && !TextUtils.isEmpty(provider.element)
                && !TextUtils.isEmpty(code.element)
            ) {
                AppStorage.getInstance()?.put("provSet", provider.element)
            }
        }
    }

    override fun onFailure(errCode: Int, description: String?) {
        // -1 means no location was ever saved; any location already stored is kept.
        if (AppStorage.getInstance()?.get("deviceLocation", -1) as Int? == -1) {
            AppStorage.getInstance()?.put("deviceLocation", 33)
        }
    }
}
