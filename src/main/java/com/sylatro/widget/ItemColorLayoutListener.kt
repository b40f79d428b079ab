/*
 * A one-shot layout listener that colours the text of one row in the menu's detail list after
 * layout has run.
 */
package com.sylatro.widget

import android.view.View
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil

import com.blankj.utilcode.util.ColorUtils
import com.sylatro.R
import com.sylatro.databinding.ItemProvListBinding

// 布局完成后把指定位置条目的文字设为选中颜色
class ItemColorLayoutListener(
    private val menuDialog: ChannelMenuDialog,
    private val position: Int,
    private val observer: ViewTreeObserver
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val viewHolder: View? =
            menuDialog.binding?.detailList?.layoutManager?.findViewByPosition(position)
        if (viewHolder != null) {
            val nameText = DataBindingUtil.getBinding<ItemProvListBinding>(viewHolder)
            nameText?.textView?.setTextColor(ColorUtils.getColor(R.color.index_item_checked_bg))
        }
        // The listener is removed even when the row was not found, so a row laid out later is not
        // recoloured.
        observer.removeOnGlobalLayoutListener(this)
    }
}
