/*
 * Stores each value as a file in cacheDir/kv, named by the MD5 hex of its key. The file holds an
 * expiry time in millis on its first line and the text after it. The instance is one per process
 * and built on the application context, and a read deletes any entry whose expiry has passed.
 */
package com.sylatro.utils

import android.content.Context
import java.io.File
import java.math.BigInteger
import java.security.MessageDigest

/** A small file cache in the cache folder: text values by key, optionally with an expiry. */
class CacheManager private constructor(context: Context) {
    private val dir = File(context.cacheDir, "kv").apply { mkdirs() }

    fun md5(key: String): String =
        String.format("%032x", BigInteger(1, MessageDigest.getInstance("MD5").digest(key.toByteArray())))

    fun getString(key: String): String? {
        val file = File(dir, md5(key))
        if (!file.exists()) return null
        val text = file.readText()
        // A first line that is not a number counts as 0, meaning no expiry; e.g. put with 60
        // seconds at 1,000,000 ms writes 1060000.
        val expiry = text.substringBefore('\n').toLongOrNull() ?: 0L
        if (expiry != 0L && expiry < System.currentTimeMillis()) {
            file.delete()
            return null
        }
        return text.substringAfter('\n')
    }

    fun putString(key: String, value: String?) = put(key, value, 0)

    /** Keeps value for seconds (0: no expiry). */
    fun put(key: String, value: String?, seconds: Int) {
        val expiry = if (seconds > 0) System.currentTimeMillis() + seconds * 1000L else 0L
        dir.mkdirs()
        File(dir, md5(key)).writeText("$expiry\n${value ?: ""}")
    }

    companion object {
        @Volatile
        private var instance: CacheManager? = null

        @JvmStatic
        fun getInstance(context: Context): CacheManager =
            instance ?: synchronized(this) { instance ?: CacheManager(context.applicationContext).also { instance = it } }
    }
}
