package com.sylatro.utils

import com.blankj.utilcode.util.SPUtils

/**
 * The Kotlin screens' settings, kept in SharedPreferences through SPUtils. get(key, def) reads the
 * type of def; put stores a String, Int, Long, Float or Boolean, and null removes the key.
 */
class AppStorage private constructor() {

    fun get(): SPUtils = SPUtils.getInstance()

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, def: T): T? {
        val sp = get()
        return when (def) {
            is String -> sp.getString(key, def)
            is Int -> sp.getInt(key, def)
            is Boolean -> sp.getBoolean(key, def)
            is Long -> sp.getLong(key, def)
            is Float -> sp.getFloat(key, def)
            else -> def
        } as T?
    }

    fun getString(key: String, def: String?): String? = get().getString(key, def)

    fun put(key: String, value: Any?) {
        val sp = get()
        when (value) {
            null -> sp.remove(key)
            is String -> sp.put(key, value)
            is Int -> sp.put(key, value)
            is Boolean -> sp.put(key, value)
            is Long -> sp.put(key, value)
            is Float -> sp.put(key, value)
            else -> sp.put(key, value.toString())
        }
    }

    fun remove(key: String) = get().remove(key)

    class SpUtilsHolder {
        val instance: SPUtils?
            get() = SPUtils.getInstance()
    }

    companion object {
        private val INSTANCE = AppStorage()

        @JvmField
        val spUtilsHolder = SpUtilsHolder()

        @JvmStatic
        fun getInstance(): AppStorage? = INSTANCE
    }
}
