package com.sylatro.adapter

import com.sylatro.R
import com.sylatro.base.BaseRecyclerAdapter
import com.sylatro.bean.DayBean
import com.sylatro.databinding.ItemDayListBinding

/**
 * The channel menu's day column (week day and date). The Java player's ListView adapter holds the
 * name DayListAdapter; the menu imports this one under that name.
 */
class DayRecyclerAdapter : BaseRecyclerAdapter<DayBean, ItemDayListBinding>() {
    override fun bindItem(binding: ItemDayListBinding?, item: DayBean?, position: Int) {
        binding?.tvWeek?.text = item?.weekDay
        binding?.tvDate?.text = item?.ddDay
    }

    override fun getLayoutId(position: Int): Int = R.layout.item_day_list
}
