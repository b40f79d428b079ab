/*
 * Suspends to read the string cached under key from the given CacheManager.
 */
package com.sylatro.ui.player.viewmodel

import com.sylatro.utils.CacheManager

internal class EpgStringCoroutine(private val manager: CacheManager, private val key: String) {
    suspend operator fun invoke() = manager.getString(key)
}
