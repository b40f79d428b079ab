/*
 * Keeps only programmes that have already ended and binds them to replay rows, each with its title
 * and a line giving the weekday plus start and end times.
 */
package com.sylatro.adapter

import android.util.Log
import com.blankj.utilcode.util.TimeUtils
import com.sylatro.R
import com.sylatro.base.BaseRecyclerAdapter
import com.sylatro.baselib.utils.AppLog
import com.sylatro.data.room.entity.EpgInfoEntity
import com.sylatro.databinding.ItemReplayLayoutBinding
import com.sylatro.utils.NetworkTime
import java.text.SimpleDateFormat
import java.util.Locale

class ReplayAdapter : BaseRecyclerAdapter<EpgInfoEntity, ItemReplayLayoutBinding>() {
    /**
     * 过滤已结束的节目
     */
    fun filterEndedPrograms(tempList: List<EpgInfoEntity>): List<EpgInfoEntity>? {
        val currentTime = NetworkTime.getNwTime()!!.toLong()
        val endedList = ArrayList<EpgInfoEntity>()
        for (item in tempList) {
            // The comparison is strict: with now=1000, et=999 is kept and et=1000 is dropped.
            // Order is preserved, empty input gives an empty list, and a null et throws.
            if (item.et!!.toLong() < currentTime) {
                endedList.add(item)
            }
        }

        val resultList = ArrayList<EpgInfoEntity>()

        for (item in endedList) {
            resultList.add(item)
        }

        return resultList
    }

    override fun bindItem(binding: ItemReplayLayoutBinding?, item: EpgInfoEntity?, position: Int) {
        // The row view carries its entity as its tag, so code holding only the view can recover
        // it.
        binding?.root?.tag = item
        binding?.primaryText?.text = item?.t
        try {
            val start = item?.st?.let {
                TimeUtils.millis2String(it * 1000,
                        SimpleDateFormat("HH:mm", Locale.CHINA))
            }
            val stop = item?.et?.let {
                TimeUtils.millis2String(it * 1000,
                        SimpleDateFormat("HH:mm", Locale.CHINA))
            }
            // The weekday comes from the end time. The parts are joined as weekday, then
            // start-end, with no separator before the start.
            val date = item?.et?.let {
                TimeUtils.getChineseWeek(it * 1000)
            }
            binding?.secondaryText?.text = "$date$start-$stop"
        } catch (e: Exception) {
            AppLog.d(Log.getStackTraceString(e))
        }
        binding?.primaryText?.text = item?.t
    }

    override fun getLayoutId(position: Int): Int {
        return R.layout.item_replay_layout
    }
}
