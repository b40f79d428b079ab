package com.sylatro.baselib.utils

import android.util.Log

/**
 * The app's log: one default tag, or the tag given.
 */
object AppLog {
    private const val TAG = "sylatro"

    @JvmStatic
    fun d(msg: String?) = log(TAG, msg)

    @JvmStatic
    fun debug(msg: String?) = log(TAG, msg)

    @JvmStatic
    fun debugWithTag(tag: String?, msg: String?) = log(tag, msg)

    @JvmStatic
    fun withTag(tag: String?, msg: String?) = log(tag, msg)

    @JvmStatic
    fun verbose(msg: String?) {
        Log.v(TAG, msg.toString())
    }

    @JvmStatic
    fun message(msg: String?) {
        Log.i(TAG, msg.toString())
    }

    @JvmStatic
    fun info(msg: String?) {
        Log.i(TAG, msg.toString())
    }

    @JvmStatic
    fun info(tag: String?, msg: Any?) {
        Log.i(tag ?: TAG, msg.toString())
    }

    @JvmStatic
    fun error(msg: String?) {
        Log.e(TAG, msg.toString())
    }

    @JvmStatic
    fun log(tag: String?, msg: String?) {
        Log.d(tag ?: TAG, msg.toString())
    }
}
