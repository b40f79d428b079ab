/*
 * Fetches the repository's EPG list for cid from start to end; a null cid throws.
 */
package com.sylatro.ui.player.viewmodel

internal class EpgJsonListCoroutine(private val model: PlayerViewModel, private val cid: Int?, private val start: Long, private val end: Long) {
    suspend operator fun invoke() = model.repository?.getEpgInfoList(cid!!, start, end)
}
