package com.sylatro.ui.player.viewmodel

import com.sylatro.utils.CacheManager

/**
 * Same 604800-second expiry as EpgDownloadCallback, so both paths expire together.
 */
internal class CacheEpgCoroutine(private val manager: CacheManager, private val key: String, private val value: String) {
    // cached for one week (in seconds)
    suspend operator fun invoke() = manager.put(key, value, 604800)
}
