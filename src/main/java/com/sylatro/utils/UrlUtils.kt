package com.sylatro.utils

import java.net.URLDecoder
import java.net.URLEncoder

/** Urls as the server stores and receives them (latest_url, reported lines): URL-encoded UTF-8. */
object UrlUtils {
    @JvmStatic
    fun encodeUrl(url: String?): String = URLEncoder.encode(url ?: "", "UTF-8")

    @JvmStatic
    fun decodeUrl(url: String?): String? = url?.let { URLDecoder.decode(it, "UTF-8") }
}
