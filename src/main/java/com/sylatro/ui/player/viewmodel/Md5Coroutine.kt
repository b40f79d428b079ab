/*
 * Suspends to return the cache manager's md5 result for the given key.
 */
package com.sylatro.ui.player.viewmodel

import com.sylatro.utils.CacheManager

internal class Md5Coroutine(private val manager: CacheManager, private val key: String) {
    suspend operator fun invoke() = manager.md5(key)
}
