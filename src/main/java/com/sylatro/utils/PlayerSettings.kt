/*
 * Saves settings through AppStorage and keeps the last played channel as one
 * "categoryId,channelId" string.
 */
package com.sylatro.utils

/** The player's saved settings and the last played channel (category id, channel id). */
class PlayerSettings {
    fun save(key: String, value: Any) {
        AppStorage.getInstance()?.put(key, value)
    }

    class LastPlayed(val categoryId: Int, val channelId: Int)

    companion object {
        @JvmStatic
        fun saveLastPlayed(categoryId: Int, channelId: Int) {
            AppStorage.getInstance()?.put("lastPlayed", "$categoryId,$channelId")
        }

        @JvmStatic
        fun getLastPlayed(): LastPlayed? {
            val parts = (AppStorage.getInstance()?.get("lastPlayed", "") ?: "").split(",")
            // Anything other than two comma-separated integers, such as the empty default or
            // "3,x", gives null.
            if (parts.size != 2) return null
            return LastPlayed(parts[0].toIntOrNull() ?: return null, parts[1].toIntOrNull() ?: return null)
        }
    }
}
