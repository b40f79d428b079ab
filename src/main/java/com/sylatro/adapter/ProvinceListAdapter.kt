package com.sylatro.adapter

import com.sylatro.R
import com.sylatro.base.BaseRecyclerAdapter
import com.sylatro.data.room.entity.ProvinceEntity
import com.sylatro.databinding.ItemProvListBinding

/** The channel menu's province (or custom list) column. */
class ProvinceListAdapter : BaseRecyclerAdapter<ProvinceEntity, ItemProvListBinding>() {
    override fun bindItem(binding: ItemProvListBinding?, item: ProvinceEntity?, position: Int) {
        binding?.tvProvinceName?.text = item?.name
    }

    override fun getLayoutId(position: Int): Int = R.layout.item_prov_list
}
