package com.sylatro.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.sylatro.R

/** The settings popup's option list: the selected option is marked "✓", the left value shown first. */
class SettingOptionAdapter(private val context: Context, private val options: List<String>) : BaseAdapter() {
    private var selectedIndex = -1
    private var leftValue: String? = null

    fun setLeftValue(value: String) {
        leftValue = value
        notifyDataSetChanged()
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        notifyDataSetChanged()
    }

    override fun getCount(): Int = options.size

    override fun getItem(position: Int): Any = options[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val text = convertView as? TextView ?: TextView(context).apply {
            setPadding(16, 12, 16, 12)
            textSize = 18f
            setBackgroundResource(R.drawable.menu_item_bg)
        }
        val selected = position == selectedIndex
        text.text = (if (selected) "✓ " else "    ") + options[position]
        text.setTextColor(context.getColor(if (selected) R.color.index_item_checked_bg else R.color.menu_text_normal))
        return text
    }
}
