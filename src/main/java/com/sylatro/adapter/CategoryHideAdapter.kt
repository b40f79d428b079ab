package com.sylatro.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.sylatro.R
import com.sylatro.data.room.entity.CategoryEntity

/**
 * The settings popup's "hide categories" page: each category with its shown / hidden state. The
 * Java player's adapter holds the name ChannelCategoryAdapter; the player imports this one under it.
 */
class CategoryHideAdapter(private val categories: List<CategoryEntity>) : BaseAdapter() {

    fun getCategories(): List<CategoryEntity> = categories

    fun refreshItem(position: Int) = notifyDataSetChanged()

    override fun getCount(): Int = categories.size

    override fun getItem(position: Int): Any = categories[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val text = convertView as? TextView ?: TextView(parent.context).apply {
            setPadding(16, 12, 16, 12)
            textSize = 18f
            setBackgroundResource(R.drawable.menu_item_bg)
        }
        val hidden = categories[position].isHide == true
        text.text = categories[position].name + if (hidden) "  (已屏蔽)" else ""
        text.setTextColor(parent.context.getColor(if (hidden) R.color.index_item_checked_bg else R.color.menu_text_normal))
        return text
    }
}
