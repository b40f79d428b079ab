package com.sylatro.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylatro.R
import com.sylatro.bean.SettingItem

/** The settings popup's menu column: one title a row. */
class SettingMenuAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var data: List<SettingItem> = emptyList()

    fun setData(items: List<SettingItem>?) {
        data = items ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        text.setPadding(16, 12, 16, 12)
        text.textSize = 18f
        text.setTextColor(parent.context.getColor(R.color.menu_text_normal))
        text.setBackgroundResource(R.drawable.menu_item_bg)
        text.isFocusable = true
        return object : RecyclerView.ViewHolder(text) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = data[position].mTitle
    }
}
