/*
 * Binds channel entities to rows showing the channel number, name, a selection marker and a
 * programme title read from the Room database. Number and name are set at once, while the title
 * query runs on a shared executor. The result is posted back to the main thread and applied only
 * if the row view still holds the same channel. A channel passed to setSelectedChannel decides
 * which row shows the selected icon in place of its number.
 */
package com.sylatro.adapter

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import com.sylatro.R
import com.sylatro.base.BaseRecyclerAdapter
import com.sylatro.baselib.utils.ExecutorHolder
import com.sylatro.bean.ChannelData
import com.sylatro.data.room.DBInstance
import com.sylatro.data.room.entity.ChannelEntity
import com.sylatro.databinding.ItemChannelListBinding
import com.sylatro.utils.NetworkTime
import java.util.Calendar
import java.util.Date
import java.util.WeakHashMap

class ChannelListAdapter : BaseRecyclerAdapter<ChannelEntity, ItemChannelListBinding>() {
    /**
     * Null means no row is marked; rows are matched to it by _id.
     */
    private var selectedChannel: ChannelData? = null
    private val dates = ArrayList<Date>()
    /**
     * Latest channel bound to each row view. Weak keys let discarded views be collected, and the
     * entry is checked before a background title is applied.
     */
    private val boundChannels = WeakHashMap<View, ChannelEntity?>()


    init {
        // Network time is in seconds, hence the multiply by 1000. The window is fixed at
        // construction and runs from yesterday (j=0) to the day after tomorrow (j=3).
        val currentSystemDateTime = NetworkTime.getNwTime()!!.toLong()
        for (j in 0..3) {
            val m = Calendar.getInstance()
            m.timeInMillis = 1000 * currentSystemDateTime
            m.add(Calendar.DATE, j - 1)
            dates.add(m.time)
        }
    }

    override fun bindItem(binding: ItemChannelListBinding?, item: ChannelEntity?, position: Int) {
        binding?.channelNumber?.text = item?.showNum.toString()
        binding?.channelName?.text = item?.name

        val nwTime = NetworkTime.getNwTime()!!.toLong()
        //加载换台列表节目
        loadCurrentProgram(binding?.root, item)
        //更新item选中样式
        if (item != null) {
            updateItemSelection(item, binding)
        }
    }

    private fun loadCurrentProgram(view: View?, channel: ChannelEntity?) {
        // Record the binding before the query starts, so a late result for a channel this view
        // held earlier is discarded.
        if (view != null) boundChannels[view] = channel
        ExecutorHolder.getInstance().executor.execute {
            queryProgramTitle(channel, view)
        }
    }

    fun setSelectedChannel(channel: ChannelData?) {
        selectedChannel = channel
    }

    /**
     * 更新当前item选中样式
     */
    private fun updateItemSelection(channel: ChannelEntity, binding: ItemChannelListBinding?) {
        // With no selection, the icon and number keep whatever visibility the row last had.
        if (selectedChannel != null) {
            if (selectedChannel!!.channelEntity._id == channel._id) {
                binding?.selectedIcon?.visibility = View.VISIBLE
                binding?.channelNumber?.visibility = View.INVISIBLE
                //此时根据是否获得焦点和选中状态决绝显示SelectedIcon为Activated还是InActivated，再次请求layout刷新样式
                if (binding?.root != null && binding.root.hasFocus()) {
                    binding.selectedIcon.isActivated = false
                    binding.selectedIcon.requestLayout()
                } else {
                    binding?.selectedIcon?.isActivated = true
                    binding?.selectedIcon?.requestLayout()
                }
            } else {
                binding?.selectedIcon?.visibility = View.INVISIBLE
                binding?.channelNumber?.visibility = View.VISIBLE
            }
        }
    }

    private fun queryProgramTitle(channel: ChannelEntity?, view: View?) {
        val title: String?
        title = channel?.id?.let { DBInstance.getLastUrlDao().getProgramTitle(it.toInt(), dates) }
        val viewBinding = view?.let { DataBindingUtil.getBinding<ItemChannelListBinding>(it) }
        mainHandler.post {
            // The identity check drops results for a view rebound meanwhile; with a null view the
            // binding is null, so nothing is shown.
            if (view == null || boundChannels[view] === channel) showProgramTitle(title, viewBinding)
        }
    }


    companion object {
        /**
         * Shared by all instances to post title updates onto the main thread.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        private fun showProgramTitle(title: String?, viewBinding: ItemChannelListBinding?) {
            // A null or empty title falls back to fixed placeholder text.
            if (!TextUtils.isEmpty(title)) {
                viewBinding?.programTitle?.text = title
            } else {
                viewBinding?.programTitle?.text = "精彩节目"
            }
        }
    }

    override fun getLayoutId(position: Int): Int {
        return R.layout.item_channel_list
    }
}
