package com.sylatro.adapter

import com.sylatro.R
import com.sylatro.base.BaseRecyclerAdapter
import com.sylatro.data.room.entity.CategoryEntity
import com.sylatro.databinding.ItemCategoryListBinding

/** The channel menu's category column. */
class CategoryListAdapter : BaseRecyclerAdapter<CategoryEntity, ItemCategoryListBinding>() {
    override fun bindItem(binding: ItemCategoryListBinding?, item: CategoryEntity?, position: Int) {
        binding?.tvCategoryName?.text = item?.name
    }

    override fun getLayoutId(position: Int): Int = R.layout.item_category_list
}
