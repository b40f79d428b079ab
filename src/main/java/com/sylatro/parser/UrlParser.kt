/*
 * Runs each parse on one background thread with blocking OkHttp calls, then posts the verdict to
 * the main thread. parse picks a branch by scheme prefix, and each branch returns a url or null.
 * run turns null, blank text or any exception into onError. One instance is kept, built from the
 * application context.
 */
package com.sylatro.parser

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import okhttp3.OkHttpClient
import org.json.JSONArray
import okhttp3.Request
import java.util.concurrent.Executors

/**
 * Turns a page or redirect address into a stream url: rtmphtml:// (the page text is the url),
 * tviehtml://address&...&title (title with the first response's cookie as @@Cookie=...@@ header),
 * kdsvod://address[@st@et] (the first "url#name" of the vod parser's JSON array),
 * htmlplay:// (the first media url in the page). Results come back on the main thread.
 */
class UrlParser private constructor(private val context: Context) {
    interface Callback {
        fun onSuccess(url: String)
        fun onError()
    }

    /**
     * Redirects are not followed, so Set-Cookie is read from the first response itself, and a 3xx
     * answer counts as failure in body().
     */
    private val client = OkHttpClient.Builder().followRedirects(false).build()
    private val main = Handler(Looper.getMainLooper())
    /**
     * A single thread means requests queue and run one at a time, so a slow page delays later
     * parses.
     */
    private val worker = Executors.newSingleThreadExecutor()

    fun parse(url: String, callback: Callback) = run(callback) {
        when {
            url.startsWith("rtmphtml://") -> body("http://" + url.removePrefix("rtmphtml://"))?.trim()
            url.startsWith("tviehtml://") -> {
                val address = "http://" + url.removePrefix("tviehtml://").substringBefore("&")
                val cookie = client.newCall(Request.Builder().url(address).build()).execute()
                    .use { it.header("Set-Cookie") }?.substringBefore(";")
                cookie?.let { url.substringAfterLast("&") + "@@Cookie=" + it + "@@" }
            }
            url.startsWith("kdsvod://") -> {
                val parts = url.removePrefix("kdsvod://").split("@")
                val query = if (parts.size == 3) "?st=" + parts[1] + "&et=" + parts[2] else ""
                // The first element is cut at '#'; an empty array gives empty text and so onError,
                // and JSON that does not parse throws and also ends in onError.
                body("http://" + parts[0] + query)?.let { JSONArray(it).optString(0).substringBefore("#") }
            }
            else -> null
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun parseHtml(url: String, webView: WebView, callback: Callback) {
        // Call this on the WebView's own thread; the page itself is fetched with OkHttp rather
        // than through the WebView.
        webView.settings.javaScriptEnabled = true
        run(callback) {
            val page = body("http://" + url.removePrefix("htmlplay://"))
            page?.let { Regex("""https?://[^"'\s<>]+\.(m3u8|mp4|flv|ts)[^"'\s<>]*""").find(it)?.value }
        }
    }

    private fun body(address: String): String? =
        client.newCall(Request.Builder().url(address).build()).execute().use { if (it.isSuccessful) it.body()?.string() else null }

    private fun run(callback: Callback, work: () -> String?) {
        worker.execute {
            val result = try {
                work()
            } catch (e: Exception) {
                null
            }
            // Blank results count as failure, so onSuccess always receives non-blank text.
            main.post { if (result.isNullOrBlank()) callback.onError() else callback.onSuccess(result) }
        }
    }

    companion object {
        @Volatile
        private var instance: UrlParser? = null

        @JvmStatic
        fun getInstance(context: Context): UrlParser =
            instance ?: synchronized(this) { instance ?: UrlParser(context.applicationContext).also { instance = it } }
    }
}
