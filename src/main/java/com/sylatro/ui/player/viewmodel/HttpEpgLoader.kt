/*
 * Loads the programme guide for one channel and day into the player view model's epgListLive. A
 * day other than today, by network time, is read from a JSON string in CacheManager. If that
 * string is missing or short, PlayerViewModel.loadEpgFromModel is used instead. Today's guide is
 * fetched for the day's start-to-end window, and a non-empty result is written back under the same
 * cache key. With notify set, a PlayerRefreshEvent is posted on the bus.
 */
package com.sylatro.ui.player.viewmodel

import android.text.TextUtils
import com.blankj.utilcode.util.CloneUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sylatro.R
import com.sylatro.baselib.utils.AppLog
import com.sylatro.data.room.entity.EpgInfoEntity
import com.sylatro.bean.PlayerRefreshEvent
import com.sylatro.utils.CacheManager
import com.sylatro.utils.DateUtils
import com.sylatro.utils.NetworkTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.goldze.mvvmhabit.b.b
import java.util.Date

internal class HttpEpgLoader(
    private val cid: Int?,
    private val day: String?,
    private val viewModel: PlayerViewModel,
    private val notify: Boolean
) {

    /**
     * The LiveData values are assigned right after each withContext, so load must run in a
     * coroutine on the main thread. Only the cache read, the fetch and the cache write move to
     * Dispatchers.IO.
     */
    suspend fun load() {
        val spUtils = CacheManager.getInstance(Utils.getApp().applicationContext)
        val key: String
        if (cid == null || day == null) {
            AppLog.debug("参数错误")
            viewModel.epgListLive?.value = null
            return
        }
        viewModel.isFavoriteLive.value = true
        key = StringUtils.getString(R.string.epg_cache_key)
        // The key is the resource pattern filled with the channel id and the day string, so each
        // channel-day pair has one entry, shared by the read and write branches.
        val updatekey = String.format(key, cid.toString(), day)
        val now = Date(NetworkTime.getNwTime().toLong() * 1000)
        // Network time is in seconds. It is scaled to milliseconds for DateUtils, and the day
        // bounds are scaled back to seconds for the fetch.
        val timeStart = DateUtils.getDayStart(NetworkTime.getNwTime().toLong() * 1000) / 1000
        val timeEnd = DateUtils.getDayEnd(NetworkTime.getNwTime().toLong() * 1000) / 1000
        // Any day that differs from today's yyyyMMdd string, past or future, is served only from
        // cache and is never fetched here.
        if (TimeUtils.date2String(now, "yyyyMMdd") != day) {
            withContext(Dispatchers.IO) {
                spUtils.getString(updatekey)
            }.let { content ->
                handleEpgText(content)
            }
            return
        }
        val epgJsonList = withContext(Dispatchers.IO) {
            PlayerViewModel.loadEpgJsonList(viewModel, cid, timeStart, timeEnd)
        }
        // The event is posted before the emptiness check, so it also fires when the fetch returns
        // nothing.
        if (notify) notifyRefresh()
        val epgJson = com.blankj.utilcode.util.GsonUtils.toJson(epgJsonList)
        if (epgJsonList == null || epgJsonList.isEmpty()) {
            viewModel.epgListLive.value = null
            return
        } else {
            withContext(Dispatchers.IO) {
                // 协程内写入缓存
                spUtils.putString(updatekey, epgJson)
            }
            // 主线程更新UI
            viewModel.epgListLive.value = epgJsonList
        }
    }
    private
    fun handleEpgText(content:String?){
        if (content != null && !TextUtils.isEmpty(content)) {
            // Cached text of 100 characters or fewer is treated like a missing entry and handed to
            // the model loader.
            if (content.length<=100){
                PlayerViewModel.loadEpgFromModel(viewModel,cid,day,notify)
                return
            }
            try {
                val dataList = Gson().fromJson<List<EpgInfoEntity>>(
                    content,
                    object : TypeToken<List<EpgInfoEntity>>() {}.type
                )
                if (dataList != null && dataList.size > 0) {
                    val epgList: List<EpgInfoEntity> = CloneUtils.deepClone(dataList, object : TypeToken<List<EpgInfoEntity>>() {}.type)
                    viewModel.epgListLive.value = epgList
                    if (notify) notifyRefresh()
                } else {
                    viewModel.epgListLive.value = null
                    if (notify) notifyRefresh()
                }
            } catch (e: Exception) {
                // A cache entry that fails to parse clears the list instead of falling back to the
                // model loader.
                viewModel.epgListLive.value = null
                if (notify) notifyRefresh()
            }
        } else {
            PlayerViewModel.loadEpgFromModel(viewModel, cid, day, notify)
        }
    }
    // 通知刷新
    private fun notifyRefresh() {
        b.a()?.b(PlayerRefreshEvent())
    }

}
