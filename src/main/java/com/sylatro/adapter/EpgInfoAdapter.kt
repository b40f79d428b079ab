/*
 * Binds EPG entries to rows showing a live, preview or replay label, the title and the start time
 * as HH:mm, all judged against network time in seconds.
 */
package com.sylatro.adapter

import com.blankj.utilcode.util.TimeUtils
import com.sylatro.R
import com.sylatro.base.BaseRecyclerAdapter
import com.sylatro.data.room.entity.EpgInfoEntity
import com.sylatro.databinding.ItemEpgListBinding
import com.sylatro.utils.NetworkTime
import java.text.SimpleDateFormat

class EpgInfoAdapter : BaseRecyclerAdapter<EpgInfoEntity, ItemEpgListBinding>() {


    override fun bindItem(binding: ItemEpgListBinding?, item: EpgInfoEntity?, position: Int) {
        val nwTime = NetworkTime.getNwTime()!!.toLong()
        val epgJsonBean = item as EpgInfoEntity
        // The cast and both !! need a non-null item with st and et set; otherwise binding throws.
        val et = epgJsonBean.et!!.toLong()
        val st = epgJsonBean.st!!.toLong()
        var status = "预告"
        // Live when start <= now < end. Ended programmes (now >= end) show replay and future
        // ones (start > now) show preview. All times are in seconds.
        if (et >= nwTime) {
            // Example: with st=100 and et=200, now=150 gives live, now=50 gives preview, and
            // now=200 gives replay because the end is exclusive.
            status = if (st <= nwTime && nwTime < et) {
                "直播"
            } else if (st > nwTime) {
                "预告"
            } else {
                "回看"
            }
        } else {
            status = "回看"
        }
        binding?.epgStartTime?.text = status


        if (epgJsonBean.t != null)
            binding?.epgTitle?.text = epgJsonBean.t
        if (epgJsonBean.st != null) {
            // The start time, converted to milliseconds, goes into the view named epgEndTime,
            // while the label went into epgStartTime.
            val dateString = TimeUtils.millis2String(epgJsonBean.st!! * 1000, SimpleDateFormat("HH:mm"))
            binding?.epgEndTime?.text = dateString
        }

    }

    override fun getLayoutId(position: Int): Int {
        return R.layout.item_epg_list
    }
}
