package com.sylatro.baselib.utils

/** Urls that name a page or a vod id rather than a stream: UrlParser turns them into one first. */
object UrlValidator {
    private val schemes = listOf("kdsvod://", "rtmphtml://", "tviehtml://")

    @JvmStatic
    fun needsParse(url: String): Boolean = schemes.any { url.startsWith(it) }
}
