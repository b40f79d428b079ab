/*
 * Fetches /kotlin/ip from the base URL asynchronously with OkHttp, and Gson maps the JSON reply
 * onto IpInfo by the field names ip and address. Callbacks run on OkHttp's background thread, not
 * the main thread.
 */
package com.sylatro.utils

import com.google.gson.Gson
import com.sylatro.api.ApiUrls
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/** Asks the content server where this box's IP is (address text such as "浙江省杭州市 电信"). */
class IpLocator private constructor() {
    interface IpCallback {
        fun onSuccess(ipInfo: IpInfo?)
        fun onFailure(errCode: Int, description: String?)
    }

    class IpInfo(private val ip: String? = null, private val address: String? = null) {
        fun getAddress(): String? = address
    }

    fun requestIpInfo(callback: IpCallback) {
        OkHttpClient().newCall(Request.Builder().url(ApiUrls.getBaseUrl() + "/kotlin/ip").build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) = callback.onFailure(-1, e.message)

            override fun onResponse(call: Call, response: Response) {
                val body = response.body()?.string()
                // A non-2xx status or a missing body reports the HTTP code with the body text as
                // description; a network failure reports -1 with the exception's message.
                if (!response.isSuccessful || body == null) callback.onFailure(response.code(), body)
                else callback.onSuccess(Gson().fromJson(body, IpInfo::class.java))
            }
        })
    }

    companion object {
        private val instance = IpLocator()

        @JvmStatic
        fun getInstance(): IpLocator? = instance
    }
}
