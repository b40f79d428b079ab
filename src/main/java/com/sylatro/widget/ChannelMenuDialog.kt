/*
 * Drives the channel menu shown over the player as a dialog, built from five TvRecyclerView lists:
 * categories (groupList), provinces (detailList), channels (channelList), days (subList) and
 * programmes (extraList). All list data and the saved positions come from the PlayerViewModel that
 * it shares with PlayerActivity. onViewCreated builds the adapters, copies the saved positions
 * into local fields, and restores selection and focus after the first layout pass. From then on,
 * D-pad border keys move focus between lists and item clicks reload the channel list or request an
 * EPG load. The EPG result comes back through epgListLive into updateEpgList. Choosing a channel
 * or a replay programme calls selectChannel and then channelSwitchCallback.
 */
package com.sylatro.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.kevin.dialog.BaseDialog
import com.sylatro.R
import com.sylatro.adapter.CategoryListAdapter
import com.sylatro.adapter.ChannelListAdapter
import com.sylatro.adapter.DayRecyclerAdapter as DayListAdapter
import com.sylatro.adapter.EpgInfoAdapter
import com.sylatro.adapter.ProvinceListAdapter
import com.sylatro.base.BaseRecyclerAdapter
import com.sylatro.baselib.utils.AppLog
import com.sylatro.data.room.entity.CategoryEntity
import com.sylatro.data.room.entity.ChannelEntity
import com.sylatro.data.room.entity.EpgInfoEntity
import com.sylatro.data.room.entity.ProvinceEntity
import com.sylatro.databinding.ItemCategoryListBinding
import com.sylatro.databinding.ItemChannelListBinding
import com.sylatro.databinding.ItemDayListBinding
import com.sylatro.databinding.ItemEpgListBinding
import com.sylatro.databinding.ItemProvListBinding
import com.sylatro.databinding.LayoutChannelMenu1Binding
import com.sylatro.bean.DayBean
import com.sylatro.bean.RefreshEvent
import com.sylatro.ui.player.activity.PlayerActivity
import com.sylatro.ui.player.viewmodel.PlayerViewModel
import com.sylatro.utils.AppStorage
import com.sylatro.utils.CategoryConstants
import com.sylatro.utils.NetworkTime
import com.sylatro.utils.PlayerSettings
import com.owen.tvrecyclerview.widget.TvRecyclerView
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Also listens for global focus changes so it can recolour rows as focus moves from one list to
 * another; the onShow hook is a no-op.
 */
class ChannelMenuDialog : BaseDialog(), ViewTreeObserver.OnGlobalFocusChangeListener,
    DialogInterface.OnShowListener {

    // region 字段
    var binding: LayoutChannelMenu1Binding? = null
        private set

    /**
     * Built again on every onViewCreated. loadChannelsForCategory and loadChannelsForProvince
     * replace its items instead of creating a new adapter, so listeners attached here stay in
     * place.
     */
    internal var channelAdapter: ChannelListAdapter? = null
    private var categoryAdapter: CategoryListAdapter? = null
    private var provinceAdapter: ProvinceListAdapter? = null
    private var dayAdapter: DayListAdapter? = null
    private var epgAdapter: EpgInfoAdapter? = null

    /**
     * Holds the list that reloadProvinceList last handed to setupProvinceAdapter.
     */
    private var provinceList: MutableList<ProvinceEntity>? = null

    /**
     * Index of the selected category row. It is restored from categoryPositionLive and updated on
     * every category select or click.
     */
    private var categoryPosition = 0
    /**
     * Index of the selected channel row. The channel key, day and programme handlers read this
     * index rather than the position passed to them, so it must track onItemSelected.
     */
    private var channelPosition = 0
    private var provincePosition = 0
    /**
     * Day row used for EPG loads. It starts at 7 and is replaced from epgDayPositionLive in
     * onViewCreated when that LiveData holds a value.
     */
    private var dayPosition = 7
    /**
     * Programme row to focus. -1 means none is chosen yet; the day list's right border clamps it
     * to 0, and updateEpgList sets it to the row that is airing now.
     */
    private var replayPosition = -1
    /**
     * Set to the row that is losing selection in the channel list. onItemSelected compares it with
     * the new row to decide whether dayPosition must be reset.
     */
    private var lastChannelPosition = 0
    /**
     * -1 marks that no pre-select has happened yet, so the first onItemSelected for a category
     * does not reset channelPosition.
     */
    private var preSelectedCategory = -1
    /**
     * Same -1 sentinel for the day list; it guards the reset of replayPosition.
     */
    private var preSelectedDay = -1

    /**
     * Name of the category now shown. loadChannelsForProvince checks it for the custom label, and
     * the channel click checks it for the favourites label. A null value makes the `!!` in
     * loadChannelsForProvince throw, and that method catches and logs the exception.
     */
    internal var categoryName: String? = null

    /**
     * Despite its name, this records whether the province list should be visible. It is worked out
     * once per layout from checkChannelChanged and restored when the EPG panel closes.
     */
    private var channelListShown = false // 省份列表是否显示
    /**
     * Consumes the first onItemSelected from the province list, which comes from restoring the
     * selection. Without it, that restore would write provincePositionLive and reset
     * channelPositionLive to 0.
     */
    private var firstSelectPending = true
    // endregion

    // region 回调
    private var focusCallback: (() -> Unit)? = null
    internal var categoryChangeCallback: (() -> Unit)? = null
    /**
     * Invoked after a live channel or a replay programme has been handed to selectChannel.
     */
    private var channelSwitchCallback: (() -> Unit)? = null
    // endregion

    val playerViewModel: PlayerViewModel by lazy {
        // Lazy, and scoped to the hosting activity, so the dialog reads and writes the same
        // LiveData as the player. The cast throws ClassCastException when the host is not a
        // PlayerActivity.
        ViewModelProviders.of(activity as PlayerActivity).get(PlayerViewModel::class.java)
    }

    // region 初始化
    @RequiresApi(Build.VERSION_CODES.P)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before any launchEpgLoad call, so every EPG result reaches updateEpgList
        // while this view's lifecycle is active.
        playerViewModel.epgListLive.observe(this) { onChannelDataLoaded(it) }
        playerViewModel.resetBanner()
        // Works only because e() created the root view with DataBindingUtil.inflate, which
        // attaches the binding to that view.
        binding = DataBindingUtil.getBinding(view)

        playerViewModel.refreshPositions()
        // Gives the close button focus first, so a focusable view exists before the lists have
        // items laid out. The first-layout listener hides the button again.
        binding?.closeButton?.apply { visibility = View.VISIBLE; bringToFront(); requestFocus() }

        // Resets per-view state so that showing the menu again works everything out afresh.
        // Clearing epgAdapter makes the next updateEpgList build and attach a new adapter.
        firstSelectPending = true
        channelListShown = false
        epgAdapter = null

        // 初始化子视图
        initRecyclerViews()
        initCategoryAdapter()
        // The province adapter is built up front only when checkChannelChanged says the playing
        // channel sits in a category split by province.
        if (checkChannelChanged()) reloadProvinceList()
        initChannelAdapter()

        // Runs after initCategoryAdapter, because categoryName is read from that adapter's item at
        // the restored position.
        playerViewModel.categoryPositionLive.value?.let {
            categoryPosition = it
            categoryName = categoryAdapter?.getItem(it)?.name
        }
        playerViewModel.channelPositionLive.value?.let { channelPosition = it }
        playerViewModel.epgDayPositionLive.value?.let { dayPosition = it }

        // Called only after the positions are copied from the view model, so the first scroll and
        // selection use the restored rows.
        setupFocusLayout()
        bindListeners()
    }

    private fun initRecyclerViews() {
        // 初始化 EPG 面板：默认隐藏
        binding?.subList?.visibility = View.GONE
        binding?.extraList?.visibility = View.GONE

        LayoutInflater.from(activity)

        // 分类列表
        binding?.groupList?.apply {
            // Setting itemAnimator to null turns off RecyclerView's change animations, so swapping
            // items through setItems redraws rows directly.
            setHasFixedSize(true)
            itemAnimator = null
            // The divider is drawn in the menu_divider colour.
            addItemDecoration(
                RecyclerViewDivider(me.goldze.mvvmhabit.c.d.a(), 0, me.goldze.mvvmhabit.c.a.a(1f), ColorUtils.getColor(R.color.menu_divider))
            )
            // Each list reports its own focus changes to focusCallback; the same pattern repeats
            // for the other four lists.
            setOnFocusChangeListener { _, _ -> focusCallback?.invoke() }
        }

        // 省份列表
        binding?.detailList?.apply {
            setHasFixedSize(true)
            itemAnimator = null
            addItemDecoration(
                RecyclerViewDivider(me.goldze.mvvmhabit.c.d.a(), 0, me.goldze.mvvmhabit.c.a.a(1f), ColorUtils.getColor(R.color.menu_divider))
            )
            setOnFocusChangeListener { _, _ -> focusCallback?.invoke() }
        }

        // 频道列表
        binding?.channelList?.apply {
            setHasFixedSize(true)
            itemAnimator = null
            addItemDecoration(
                RecyclerViewDivider(me.goldze.mvvmhabit.c.d.a(), 0, me.goldze.mvvmhabit.c.a.a(1f), ColorUtils.getColor(R.color.menu_divider))
            )
            setOnFocusChangeListener { _, _ -> focusCallback?.invoke() }
        }

        // 日期列表
        binding?.subList?.apply {
            setHasFixedSize(true)
            itemAnimator = null
            setOnFocusChangeListener { _, _ -> focusCallback?.invoke() }
        }

        // 节目列表
        binding?.extraList?.apply {
            setHasFixedSize(true)
            itemAnimator = null
            setOnFocusChangeListener { _, _ -> focusCallback?.invoke() }
        }
    }

    private fun setupFocusLayout() {
        // Pre-scrolls before layout through the scrollToCenter extension. It puts the row four
        // above the target at the top with a 5 px offset, clamped at 0: position 10 starts the
        // view at row 6, while position 2 starts it at row 0.
        binding?.channelList?.layoutManager?.scrollToCenter(channelPosition)

        // 首次布局完成后恢复各列表的显示状态、高亮与焦点
        binding?.channelList?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            // Runs on the first layout pass only, because the last step removes this listener. It
            // runs after the adapters exist, so rows can be found and focused.
            override fun onGlobalLayout() {
                // Worked out again here because the playing channel and its type may have changed
                // since onViewCreated.
                channelListShown = checkChannelChanged()
                if (channelListShown) {
                    binding?.detailList?.visibility = View.VISIBLE
                } else {
                    binding?.detailList?.visibility = View.GONE
                }
                binding?.frame?.visibility = View.VISIBLE
                binding?.channelList?.visibility = View.VISIBLE
                binding?.dimmer?.visibility = View.VISIBLE

                // When the province list is shown, it scrolls to the province of the playing
                // channel. ItemColorLayoutListener receives that row and the observer.
                if (binding?.detailList?.visibility == View.VISIBLE) {
                    val provincePos = findCurrentProvincePosition()
                    binding?.detailList?.layoutManager?.scrollToCenter(provincePos)
                    binding?.detailList?.viewTreeObserver?.let { observer ->
                        observer.addOnGlobalLayoutListener(ItemColorLayoutListener(this@ChannelMenuDialog, provincePos, observer))
                    }
                }

                // findViewByPosition returns null when the row is not laid out yet; in that case
                // the category keeps its normal colour.
                playerViewModel.categoryPositionLive.value?.let { pos ->
                    binding?.groupList?.layoutManager?.let { lm ->
                        lm.scrollToCenter(pos)
                        lm.findViewByPosition(pos)?.let {
                            DataBindingUtil.getBinding<ItemCategoryListBinding>(it)?.tvCategoryName
                                ?.setTextColor(ColorUtils.getColor(R.color.index_item_checked_bg))
                        }
                    }
                }

                // If setSelectedPosition throws, focus is still requested on the list at whatever
                // row it picks.
                try {
                    binding?.channelList?.setSelectedPosition(channelPosition)
                    binding?.channelList?.requestDefaultFocus()
                } catch (e: Exception) {
                    binding?.channelList?.requestDefaultFocus()
                }

                // The close button, used as an early focus holder, is hidden once the channel list
                // owns focus.
                binding?.closeButton?.visibility = View.INVISIBLE
                binding?.channelList?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })
    }

    /**
     * Creates a new adapter on every call, replacing any earlier one, and attaches it after
     * scrolling to provincePosition.
     */
    private fun setupProvinceAdapter(provinces: MutableList<ProvinceEntity>) {
        provinceAdapter = ProvinceListAdapter().apply {
            setHasStableIds(true)
            updateItems(provinces)
            // The deletion rule here is based on provinceTable: a province whose code equals
            // column 1 of any row is protected. Otherwise deletion is refused with a toast when
            // the playing channel has the same code, and the confirm dialog is shown in every
            // other case.
            setOnItemLongClickListener(object : BaseRecyclerAdapter.LongClickListener {
                override fun onLongClick(view: View?, position: Int) {
                    try {
                        val p = provinceAdapter?.getItem(position)
                        val current = playerViewModel.currentChannelLive.value
                        val province = p as ProvinceEntity
                        val table = CategoryConstants.LocationTableHolder.provinceTable()
                        var flag = false
                        // The loop runs through every row without breaking; flag can only change
                        // from false to true.
                        for (p1 in table) {
                            if (p1[1] == province.code) {
                                flag = true
                            }
                        }
                        if (!flag) {
                            //删除事件
                            if (current?.channelEntity?.code == province.code) {
                                ToastUtils.showShort("当前分类正在播放，不能删除")
                            } else {
                                showDeleteProvinceDialog(province)
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            })
            // Up and down reload the channel list for provincePosition, which the detail list's
            // onItemSelected keeps current. Both keys return true.
            setOnKeyListener(object : BaseRecyclerAdapter.KeyListener {
                override fun onKey(view: View?, keyCode: Int, event: KeyEvent?, position: Int): Boolean {
                    when (keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                            loadChannelsForProvince()
                            return true
                        }
                        else -> return false
                    }
                }
            })
        }
        // The scroll is set before the adapter is attached, so the first layout starts near the
        // saved province.
        binding?.detailList?.layoutManager?.scrollToCenter(provincePosition)
        binding?.detailList?.adapter = provinceAdapter
    }

    /**
     * When categoryListLive has no value, the method logs and leaves categoryAdapter null. Later
     * getItem calls then yield null and fail their casts inside try blocks.
     */
    private fun initCategoryAdapter() {
        val categories = playerViewModel.categoryListLive.value
        categories?.let { list ->
            LogUtils.d("======\u983b\u9053\u5206\u7c7bsize2" + list.size)
            val categories = playerViewModel.categoryListLive.value as MutableList<CategoryEntity>

            categoryAdapter = CategoryListAdapter().apply {
                setHasStableIds(true)
                updateItems(categories)
                // Up and down reload channels for categoryPosition, which onItemSelected has
                // already updated.
                setOnKeyListener(object : BaseRecyclerAdapter.KeyListener {
                    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?, position: Int): Boolean {
                        when (keyCode) {
                            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                                loadChannelsForCategory()
                                return true
                            }

                            else -> return false
                        }
                    }
                })
            }
            binding?.groupList?.adapter = categoryAdapter
        }
        ?: AppLog.debug("NullPointerException--activeCategoryList")
    }

    private fun initChannelAdapter() {
        val cl = playerViewModel.channelListLive.value
        cl?.let { list ->
            var channels = list as MutableList<ChannelEntity>
            // An empty list is replaced with a fresh ArrayList before it reaches the adapter.
            if (channels.size <= 0) channels = ArrayList()

            channelAdapter = ChannelListAdapter().apply {
                setHasStableIds(true)
                updateItems(channels)
                // A long press opens the favourites add or remove dialog for the pressed channel.
                setOnItemLongClickListener(object : BaseRecyclerAdapter.LongClickListener {
                    override fun onLongClick(view: View?, position: Int) {
                        try {
                            val channelEntity = channelAdapter?.getItem(position) as ChannelEntity
                            showFavoriteDialog(channelEntity)
                        } catch (e: Exception) {
                            AppLog.error(Log.getStackTraceString(e))
                        }
                    }
                })
                setOnKeyListener(object : BaseRecyclerAdapter.KeyListener {
                    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?, position: Int): Boolean {
                        when (keyCode) {
                            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                                try {
                                    // Up and down refresh the EPG only while the day panel is
                                    // open. The load is always for today's date, taken from the
                                    // device clock and formatted as yyyyMMdd, for the channel at
                                    // channelPosition.
                                    if (binding?.subList?.visibility == View.VISIBLE) {
                                        val channelEntity = channelAdapter?.getItem(channelPosition) as ChannelEntity
                                        val yearDay = TimeUtils.millis2String(System.currentTimeMillis(),
                                            SimpleDateFormat("yyyyMMdd", Locale.CHINA))
                                        playerViewModel.launchEpgLoad(channelEntity.id, yearDay, false)
                                    }
                                } catch (e: Exception) {
                                    AppLog.error(Log.getStackTraceString(e))
                                }
                                return true
                            }

                            // The menu key opens the same favourites dialog, for channelPosition
                            // rather than the row that received the key.
                            KeyEvent.KEYCODE_MENU -> {
                                try {
                                    val channelEntity = channelAdapter?.getItem(channelPosition) as ChannelEntity
                                    showFavoriteDialog(channelEntity)
                                } catch (e: Exception) {
                                    AppLog.error(Log.getStackTraceString(e))
                                }
                                return true
                            }

                        }
                        return false
                    }
                })
                // Marks the channel now playing in the list's rows.
                setSelectedChannel(playerViewModel.currentChannelLive.value)
            }
            binding?.channelList?.let { it.adapter = channelAdapter }
        }
        ?: AppLog.debug("NullPointerException--initChannelAdapter")
    }

    /**
     * Reads the day strip from bannerLive. With no days, dayAdapter stays null and subList ends up
     * with a null adapter.
     */
    private fun initDayAdapter() {
        val banner = playerViewModel.bannerLive.value
        val dayList = banner as MutableList<DayBean>
        if (dayList.size > 0) {
            dayAdapter = DayListAdapter().apply {
                updateItems(dayList)
                setHasStableIds(true)
                // Up and down reload the EPG for channelPosition on the day at dayPosition.
                setOnKeyListener(object : BaseRecyclerAdapter.KeyListener {
                    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?, position: Int): Boolean {
                        when (keyCode) {
                            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN -> {
                                try {
                                    val channelEntity = channelAdapter?.getItem(channelPosition) as ChannelEntity
                                    val dayBean = dayAdapter?.getItem(dayPosition) as DayBean
                                    playerViewModel.launchEpgLoad(channelEntity.id, dayBean.yearDay, false)
                                } catch (e: Exception) {
                                    AppLog.debug(Log.getStackTraceString(e))
                                }
                                return true
                            }

                            else -> return false
                        }
                    }
                })
            }
            binding?.subList?.adapter = dayAdapter
        }
    }

    private fun bindListeners() {
        // 滚动监听
        binding?.groupList?.addOnScrollListener(createScrollListener())
        // Each list gets its own listener instance, so scrolling any of them calls focusCallback.
        binding?.channelList?.addOnScrollListener(createScrollListener())
        binding?.detailList?.addOnScrollListener(createScrollListener())
        binding?.subList?.addOnScrollListener(createScrollListener())
        binding?.extraList?.addOnScrollListener(createScrollListener())

        binding?.groupList?.setOnItemListener(object : TvRecyclerView.OnItemListener {
            override fun onItemClick(parent: TvRecyclerView?, itemView: View?, position: Int) {
                // A position of -1 means no item was resolved, so the click is ignored.
                if (position == -1) return
                categoryPosition = position
                AppLog.info("mCurCategoryFocusPosition4->" + categoryPosition + " ")
                loadChannelsForCategory()
                focusCallback?.invoke()
            }

            override fun onItemLongClick(parent: TvRecyclerView?, itemView: View?, position: Int): Boolean {
                return true
            }

            override fun onItemPreSelected(parent: TvRecyclerView?, itemView: View?, position: Int) {
                preSelectedCategory = position
            }

            // channelPosition resets to 0 only when a real pre-select happened and the selection
            // lands on a different category. For example, pre-selected 2 and selected 3 gives 0.
            // The first selection, with preSelectedCategory at -1, keeps the restored channel row.
            override fun onItemSelected(parent: TvRecyclerView?, itemView: View?, position: Int) {
                focusCallback?.invoke()
                categoryPosition = position
                if (categoryPosition != preSelectedCategory && preSelectedCategory != -1) {
                    channelPosition = 0
                }
            }
        })

        // 省份列表
        binding?.detailList?.setOnItemListener(object : TvRecyclerView.OnItemListener {
            override fun onItemClick(parent: TvRecyclerView?, itemView: View?, position: Int) {
                if (position == -1) return
                provincePosition = position
                loadChannelsForProvince()
                focusCallback?.invoke()
            }

            // This deletion check uses locationNames by province name, while the adapter's
            // long-press listener uses provinceTable by code. In both, the playing province cannot
            // be deleted.
            override fun onItemLongClick(parent: TvRecyclerView?, itemView: View?, position: Int): Boolean {
                try {
                    val p = provinceAdapter?.getItem(position)
                    val current = playerViewModel.currentChannelLive.value
                    val province = p as ProvinceEntity
                    val names = CategoryConstants.LocationTableHolder.locationNames()
                    if (!names.contains(province.name)) {
                        if (current?.channelEntity?.code == province.code) {
                            ToastUtils.showShort("当前分类正在播放，不能删除")
                        } else {
                            showDeleteProvinceDialog(province)
                        }
                    }
                } catch (e: Exception) {
                    AppLog.error(Log.getStackTraceString(e))
                }
                return true
            }

            override fun onItemPreSelected(parent: TvRecyclerView?, itemView: View?, position: Int) {}

            // Selections after the first are written to provincePositionLive, and
            // channelPositionLive is reset to 0 because the channel list is about to change.
            override fun onItemSelected(parent: TvRecyclerView?, itemView: View?, position: Int) {
                if (firstSelectPending) {
                    firstSelectPending = false
                } else {
                    provincePosition = position
                    playerViewModel.provincePositionLive.value = position
                    playerViewModel.channelPositionLive.value = 0
                }
            }
        })

        // 频道列表
        binding?.channelList?.setOnItemListener(object : TvRecyclerView.OnItemListener {
            override fun onItemClick(parent: TvRecyclerView?, itemView: View?, position: Int) {
                if (position == -1) return
                try {
                    // A click on the channel already playing (same id and cid) dismisses the menu.
                    // dismiss does not return, so the type update, selectChannel and the callback
                    // below still run for that channel.
                    val current = playerViewModel.currentChannelLive.value
                    val channelEntity = channelAdapter?.getItem(position) as ChannelEntity
                    val playing = current?.channelEntity
                    if (playing != null
                        && playing.id == channelEntity.id
                        && playing.cid == channelEntity.cid
                    ) {
                        dismiss()
                    } else {
                        // Stores cid and id as the last played channel before switching to it.
                        PlayerSettings.saveLastPlayed(
                            channelEntity.cid.toInt(),
                            channelEntity.id.toInt())
                    }
                    // 根据当前分类记录播放来源（收藏 / 全部）
                    categoryName?.let { cn ->
                        playerViewModel.channelTypeLive.value =
                            if ("收藏" == cn) "save" else "all"
                    }
                    // Sends the channel to the view model for playback, and then notifies the host
                    // through channelSwitchCallback.
                    playerViewModel.selectChannel(channelEntity)
                    channelSwitchCallback?.invoke()
                } catch (e: Exception) {
                    AppLog.debug(Log.getStackTraceString(e))
                }
            }

            override fun onItemLongClick(parent: TvRecyclerView?, itemView: View?, position: Int): Boolean {
                try {
                    showFavoriteDialog(channelAdapter?.getItem(position) as ChannelEntity)
                } catch (e: Exception) {
                    AppLog.debug(Log.getStackTraceString(e))
                }
                return true
            }

            // Clears the selected state on the outgoing row's name and programme text and records
            // its position for onItemSelected.
            override fun onItemPreSelected(parent: TvRecyclerView?, itemView: View?, position: Int) {
                val binding = if (itemView == null) null else DataBindingUtil.getBinding<ItemChannelListBinding>(itemView)
                binding?.tvChannelName?.setSelected(false)
                binding?.tvProgram?.setSelected(false)
                lastChannelPosition = position
            }

            override fun onItemSelected(parent: TvRecyclerView?, itemView: View?, position: Int) {
                val binding = if (itemView == null) null else DataBindingUtil.getBinding<ItemChannelListBinding>(itemView)
                binding?.tvChannelName?.setSelected(true)
                binding?.tvProgram?.setSelected(true)
                channelPosition = position
                if (channelPosition != lastChannelPosition) {
                    // Moving to another channel resets dayPosition to the saved EPG day, or 0 when
                    // none is saved, so the day panel opens at that day.
                    dayPosition = playerViewModel.epgDayPositionLive.value ?: 0
                }
                focusCallback?.invoke()
            }
        })

        // 日期列表
        binding?.subList?.setOnItemListener(object : TvRecyclerView.OnItemListener {
            override fun onItemClick(parent: TvRecyclerView?, itemView: View?, position: Int) {
                if (position == -1) return
                try {
                    // Loads the EPG for the channel at channelPosition on the day at dayPosition,
                    // which onItemSelected keeps equal to the focused day row.
                    val channelEntity = channelAdapter?.getItem(channelPosition)
                    channelEntity?.let { ch ->
                        val entity = ch as ChannelEntity
                        val dayBean = dayAdapter?.getItem(dayPosition) as DayBean
                        playerViewModel.launchEpgLoad(entity.id, dayBean.yearDay, false)
                    }
                } catch (e: Exception) {
                    AppLog.error(Log.getStackTraceString(e))
                }
            }

            override fun onItemLongClick(parent: TvRecyclerView?, itemView: View?, position: Int): Boolean {
                return true
            }

            override fun onItemPreSelected(parent: TvRecyclerView?, itemView: View?, position: Int) {
                preSelectedDay = position
            }

            override fun onItemSelected(parent: TvRecyclerView?, itemView: View?, position: Int) {
                dayPosition = position
                // Changing day sets replayPosition to 0, so the programme list is entered at its
                // first row until updateEpgList moves it to the current programme.
                if (dayPosition != preSelectedDay && preSelectedDay != -1) {
                    replayPosition = 0
                }
            }
        })

        // 节目列表
        binding?.extraList?.setOnItemListener(object : TvRecyclerView.OnItemListener {
            override fun onItemClick(parent: TvRecyclerView?, itemView: View?, position: Int) {
                if (position == -1) return
                try {
                    // Looks up the stored record of the channel at channelPosition. A missing
                    // record or a null backUrls ends the click silently, and an empty list shows a
                    // toast.
                    val channelEntity = channelAdapter?.getItem(channelPosition) as ChannelEntity
                    val chailEntity = playerViewModel.findChannelForUpdate(channelEntity) ?: return
                    val backUrls = chailEntity.backUrls ?: return

                    if (backUrls.size <= 0) {
                        ToastUtils.showShort("回看地址为空")
                        return
                    }

                    try {
                        // Saves the last played channel under sub_cid when it is non-empty and
                        // under cid otherwise, always with the channel id.
                        val subCode = chailEntity.channelEntity?.sub_cid ?: ""
                        if (subCode.isEmpty()) {
                            PlayerSettings.saveLastPlayed(
                                chailEntity.channelEntity!!.cid.toInt(),
                                chailEntity.channelEntity!!.id.toInt())
                        } else {
                            PlayerSettings.saveLastPlayed(
                                chailEntity.channelEntity!!.sub_cid.toInt(),
                                chailEntity.channelEntity!!.id.toInt())
                        }
                        // Switches the player to replay: it sets the chosen programme, shows the
                        // list, turns off live mode, selects the channel, clears loading and then
                        // calls channelSwitchCallback.
                        playerViewModel.epgChannelLive.value = epgAdapter?.getItem(position) as EpgInfoEntity?
                        playerViewModel.showListLive.value = true
                        playerViewModel.isLiveMode.value = false
                        playerViewModel.selectChannel(chailEntity.channelEntity)
                        playerViewModel.loadingLive.value = false
                        channelSwitchCallback?.invoke()
                    } catch (e: Exception) {
                        AppLog.error(Log.getStackTraceString(e))
                    }
                } catch (e: Exception) {
                    AppLog.error(Log.getStackTraceString(e))
                }
            }

            override fun onItemLongClick(parent: TvRecyclerView?, itemView: View?, position: Int): Boolean {
                return true
            }

            override fun onItemPreSelected(parent: TvRecyclerView?, itemView: View?, position: Int) {
                val binding = if (itemView == null) null else DataBindingUtil.getBinding<ItemEpgListBinding>(itemView)
                binding?.tvTitle?.setSelected(false)
            }

            override fun onItemSelected(parent: TvRecyclerView?, itemView: View?, position: Int) {
                val binding = if (itemView == null) null else DataBindingUtil.getBinding<ItemEpgListBinding>(itemView)
                binding?.tvTitle?.setSelected(true)
                focusCallback?.invoke()
                // Remembers the focused programme row, so that returning from the day list
                // restores it.
                replayPosition = position
            }
        })

        // 分类列表边界按键：向右进入省份列表或频道列表
        binding?.groupList?.setOnInBorderKeyEventListener { direction, focused ->
            if (direction == View.FOCUS_RIGHT) {
                // Pressing right with the province list shown focuses the last row whose code
                // matches row 0's code; codes [A, B, A] give row 2. Returning false leaves the key
                // unconsumed. Otherwise, focus goes to channelPosition in the channel list, and
                // the key is consumed with no move when that list is empty or missing.
                try {
                    if (binding?.detailList?.visibility == View.VISIBLE) {
                        val code = provinceAdapter?.getItem(0)?.code
                        var newPos = 0
                        provinceAdapter?.getItems()?.forEachIndexed { idx, p ->
                            if (p.code == code) newPos = idx
                        }
                        binding?.detailList?.let {
                            it.setSelectedPosition(newPos)
                            it.requestDefaultFocus()
                        }
                        return@setOnInBorderKeyEventListener false
                    }
                    channelAdapter?.getItems()?.let { items ->
                        if (items.size <= 0) return@setOnInBorderKeyEventListener true
                        binding?.channelList?.let {
                            it.setSelectedPosition(channelPosition)
                            it.requestDefaultFocus()
                        }
                    } ?: return@setOnInBorderKeyEventListener true
                    return@setOnInBorderKeyEventListener false
                } catch (handled: Exception) {
                    return@setOnInBorderKeyEventListener false
                }
            } else if (direction == View.FOCUS_DOWN) return@setOnInBorderKeyEventListener true
            false
        }

        binding?.channelList?.setOnInBorderKeyEventListener { direction, focused ->
            when (direction) {
                View.FOCUS_LEFT -> {
                    // Pressing left from the channel list closes the EPG panel, moves to the
                    // province list, or goes back to the categories, depending on what is visible.
                    return@setOnInBorderKeyEventListener restoreFocusFromEpg()
                }
                View.FOCUS_DOWN -> return@setOnInBorderKeyEventListener true
                // Pressing right opens the day and programme panel, or focuses it when it is
                // already open.
                View.FOCUS_RIGHT -> return@setOnInBorderKeyEventListener showDayListPanel()
            }
            false
        }

        binding?.detailList?.setOnInBorderKeyEventListener { direction, focused ->
            when (direction) {
                View.FOCUS_DOWN -> return@setOnInBorderKeyEventListener true
                View.FOCUS_LEFT -> {
                    // Pressing left goes back to the selected category and consumes the key.
                    binding?.groupList?.setSelectedPosition(categoryPosition)
                    binding?.groupList?.requestDefaultFocus()
                    return@setOnInBorderKeyEventListener true
                }
                View.FOCUS_RIGHT -> {
                    try {
                        // Pressing right focuses the channel row saved in channelPositionLive,
                        // which is reset to 0 when the province changes. If that throws, the
                        // handler falls through and returns false.
                        binding?.channelList?.setSelectedPosition(playerViewModel.channelPositionLive.value ?: 0)
                        binding?.channelList?.requestDefaultFocus()
                        return@setOnInBorderKeyEventListener true
                    } catch (e: Exception) {
                    }
                }
            }
            false
        }

        binding?.subList?.setOnInBorderKeyEventListener { direction, focused ->
            when (direction) {
                View.FOCUS_LEFT -> {
                    // Pressing left moves focus to the channel list but still returns false.
                    binding?.channelList?.setSelectedPosition(channelPosition)
                    binding?.channelList?.requestDefaultFocus()
                }
                View.FOCUS_RIGHT -> {
                    // A negative replayPosition is clamped to 0, so the programme list is never
                    // asked for row -1.
                    if (replayPosition < 0) replayPosition = 0
                    AppLog.verbose("======focus right->mCurReplayFocusPosition=$replayPosition")
                    binding?.extraList?.setSelectedPosition(replayPosition)
                    binding?.extraList?.requestDefaultFocus()
                    return@setOnInBorderKeyEventListener true
                }
            }
            false
        }

        binding?.extraList?.setOnInBorderKeyEventListener { direction, focused ->
            if (direction == View.FOCUS_LEFT) {
                // Pressing left from the programme list focuses the day at dayPosition.
                binding?.subList?.setSelectedPosition(dayPosition)
                binding?.subList?.requestDefaultFocus()
            }
            false
        }

        // Attached to the menu root, so onGlobalFocusChanged sees every move between lists.
        binding?.menuLayout?.viewTreeObserver?.addOnGlobalFocusChangeListener(this)
    }

    private fun onChannelDataLoaded(data: List<EpgInfoEntity>?) {
        // A null or empty result both clear the programme list, so the list never keeps the
        // previous channel's schedule.
        if (data != null && !data.isEmpty()) updateEpgList(data)
        else updateEpgList(ArrayList())
    }
    // endregion

    // region 分类 & 省份 & 频道的生命周期方法
    private fun loadChannelsForProvince() {
        try {
            // Looks up the province at provincePosition. Any failure, including a null
            // categoryName, is logged and leaves the channel list unchanged.
            val province = provinceAdapter?.getItem(provincePosition) as ProvinceEntity

            // The category id is the custom one when categoryName contains the custom label and
            // the default one otherwise. toString on a null LiveData value yields the text "null".
            val chansForProvince = if (categoryName!!.contains("自定义")) {
                playerViewModel.getChannelDataByCategory(
                    playerViewModel.customCategoryIdLive.value.toString(),
                    province.code
                )
            } else {
                playerViewModel.getChannelDataByCategory(
                    playerViewModel.defaultCategoryIdLive.value.toString(),
                    province.code
                )
            }

            // A null or empty result becomes an empty list, so the channel list is cleared rather
            // than kept.
            if (chansForProvince.isNullOrEmpty()) {
                channelAdapter?.setItems(ArrayList<ChannelEntity>())
            } else {
                channelAdapter?.setItems(chansForProvince)
            }
            binding?.channelList?.setAdapter(channelAdapter, true)
        } catch (e: Exception) {
            AppLog.debug(Log.getStackTraceString(e))
        }
    }

    /**
     * Loads the channels for the category at categoryPosition. Which branch runs depends on the
     * item's id (custom, favourites or other), and for other categories also on its name.
     */
    private fun loadChannelsForCategory() {
        try {
            val item = categoryAdapter?.getItem(categoryPosition) as CategoryEntity
            LogUtils.i("mCurCategoryFocusPosition5->$categoryPosition ")
            val name = item.name
            AppLog.debug("---TAG---$name")
            categoryName = name
            val defaultId = playerViewModel.defaultCategoryIdLive.value
            val customId = playerViewModel.customCategoryIdLive.value
            val favoriteId = playerViewModel.favoriteCategoryIdLive.value

            val locationNames = CategoryConstants.LocationTableHolder.locationNames()
            var chans: List<ChannelEntity>? = null
            when (item.id) {
                // For the custom category, the province list shows the repository entries and the
                // channels of the first entry. An empty repository throws at index 0 and is caught
                // below.
                customId -> {
                    // “自定义”菜单
                    provincePosition = 0
                    binding?.detailList?.visibility = View.VISIBLE
                    val repo = playerViewModel.getCategoryRepoList()
                    repo?.let {
                        setupProvinceAdapter(it as MutableList<ProvinceEntity>)
                        // 载入 it[0].code 对应的频道列表
                        chans = playerViewModel.getChannelsByCode(it[0].code)
                    }
                }

                // Favourites hide the province list and show the saved channels.
                favoriteId -> {
                    // 收藏
                    binding?.detailList?.visibility = View.GONE
                    chans = playerViewModel.getFavoriteChannels()
                }

                else -> {
                    // 分类名属于地区名单时，按对应省份加载
                    if (locationNames.contains(item.name)) {
                        binding?.detailList?.visibility = View.GONE
                        val province = playerViewModel.getProvinceByName(item.name)
                        province?.let {
                            chans = playerViewModel.getChannelDataByCategory(
                                playerViewModel.defaultCategoryIdLive.value.toString(),
                                it)
                        }
                    } else if (defaultId == item.id) {
                        // 默认分类：显示省份列表
                        provincePosition = 0
                        binding?.detailList?.visibility = View.VISIBLE
                        setupProvinceAdapter(filterProvinceList())
                        val province = provinceAdapter?.getItem(0) as ProvinceEntity
                        chans = playerViewModel.getChannelDataByCategory(
                            playerViewModel.defaultCategoryIdLive.value.toString(),
                            province.code)
                    } else {
                        // 其它普通分类
                        binding?.detailList?.visibility = View.GONE
                        chans = playerViewModel.getChannelDataList(item.id.toInt())
                    }
                }
            }
            // Every branch that gets this far replaces the channel items and resets both saved
            // positions to 0, so the new list starts at its top.
            channelAdapter?.setItems(chans ?: ArrayList<ChannelEntity>())
            binding?.channelList?.setAdapter(channelAdapter, true)
            playerViewModel.channelPositionLive.value = 0
            playerViewModel.provincePositionLive.value = 0
        } catch (e: Exception) {
            AppLog.error(Log.getStackTraceString(e))
        }
    }

    /**
     * Returns the index of the last province whose code equals the playing channel's code, or 0
     * when nothing matches or nothing is playing.
     */
    private fun findCurrentProvincePosition(): Int {
        val items = provinceAdapter?.getItems()
        val current = playerViewModel.currentChannelLive.value
        var position = 0
        current?.channelEntity?.let { ch ->
            items?.forEachIndexed { idx, p ->
                if (ch.code == p.code) position = idx
            }
        }
        return position
    }
    // endregion

    // region EPG 部分
    private fun loadEpgOfDay() {
        // Posted so that it runs after subList has been made visible and laid out, letting the
        // scroll take effect before the EPG request goes out.
        binding?.subList?.post {
            binding?.subList?.layoutManager?.let { lm ->
                // 根据 dayPosition 滚动居中
                lm.scrollToCenter(dayPosition)

                // 调用 playerViewModel 去真正拉取 EPG
                try {
                    val channelEntity = channelAdapter?.getItem(channelPosition) as ChannelEntity
                    val dayBean = dayAdapter?.getItem(dayPosition) as DayBean
                    playerViewModel.launchEpgLoad(channelEntity.id, dayBean.yearDay, false)
                } catch (e: Exception) {
                    AppLog.error(Log.getStackTraceString(e))
                }
            }
        }
    }

    /**
     * Reuses the existing adapter when there is one. Otherwise it creates one that the next call
     * will reuse, and attaches it in both cases.
     */
    private fun updateEpgList(epgList: List<EpgInfoEntity>) {
        var newPosition = 0
        if (epgAdapter != null) {
            epgAdapter!!.setItems(epgList)
        } else {
            epgAdapter = EpgInfoAdapter()
            epgAdapter!!.setHasStableIds(true)
            epgAdapter!!.updateItems(epgList)
        }
        // Uses network time rather than the device clock to find the programme now airing.
        val now = NetworkTime.getNwTime().toLong()
        // 定位到当前正在播出的节目
        epgAdapter?.getItems()?.forEachIndexed { idx, e ->
            if (e.st.toLong() < now && e.et.toLong() > now) newPosition = idx
        }
        binding?.extraList?.setAdapter(epgAdapter)
        replayPosition = newPosition
        binding?.extraList?.layoutManager?.scrollToCenter(replayPosition)
    }
    // endregion

    // region UI 事件、回调绑定
    fun setFocusCallback(newCb: (() -> Unit)?) {
        // Replaces any earlier callback; null turns the notifications off.
        focusCallback = newCb
    }

    fun setCategoryChangeCallback(newCb: (() -> Unit)?) {
        categoryChangeCallback = newCb
    }

    fun setChannelSwitchCallback(newCb: (() -> Unit)?) {
        channelSwitchCallback = newCb
    }

    /**
     * Inflates the menu layout and sets this dialog as the layout's channelMenu variable, which
     * lets the layout call onClick. The returned root is the view that onViewCreated reads the
     * binding from.
     */
    override fun e(cont: Context?, infl: LayoutInflater, viewGroup: ViewGroup?): View {
        val vb = DataBindingUtil.inflate<LayoutChannelMenu1Binding>(infl, R.layout.layout_channel_menu1,
            viewGroup, false)
        vb.channelMenu = this
        return vb.root
    }

    /**
     * The close view runs the same back logic as pressing left from the channel list, and the time
     * view opens the day panel.
     */
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_close -> restoreFocusFromEpg()
            R.id.tv_time -> showDayListPanel()
        }
    }

    override fun onShow(dialog: DialogInterface?) {
    }

    /**
     * Recolours rows for each known pair of old and new focused list. A list being left toward a
     * deeper panel keeps the checked colour, and returning restores the normal colour. Pairs that
     * are not listed only trigger focusCallback.
     */
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        // A null old or new focus happens when focus enters or leaves the window. In that case
        // nothing is recoloured and focusCallback is not called.
        if (oldFocus == null || newFocus == null) return
        focusCallback?.invoke()
        try {
            // 分类列表 → 频道
            if (oldFocus.id == R.id.group_list && newFocus.id == R.id.channel_list) {
                // 高亮 Category
                val view = binding?.groupList?.layoutManager?.findViewByPosition(categoryPosition)
                val ca = if (view == null) null else DataBindingUtil.getBinding<ItemCategoryListBinding>(view)
                ca?.tvCategoryName?.setTextColor(ColorUtils.getColor(R.color.index_item_checked_bg))
                // 取消 频道 高亮
                val ch = DataBindingUtil.getBinding<ItemChannelListBinding>(newFocus)
                ch?.tvChannelName?.setTextColor(ColorUtils.getColor(R.color.menu_text_normal))
                ch?.tvChannelNum?.setTextColor(ColorUtils.getColor(R.color.menu_text_normal))
                ch?.tvProgram?.setTextColor(ColorUtils.getColor(R.color.menu_text_normal))
                // The channel mark icon is switched to its focused drawable only when the mark is
                // already visible.
                if (ch?.ivMark?.visibility == View.VISIBLE) {
                    ch!!.ivMark.background = ResourceUtils.getDrawable(R.mipmap.channel_mark_focused)
                }
                return
            }
            if (oldFocus.id == R.id.iv_grid && newFocus.id == R.id.channel_list) {
                val ca = DataBindingUtil.getBinding<ItemCategoryListBinding>(oldFocus)
                ca?.tvCategoryName?.setTextColor(ColorUtils.getColor(R.color.index_item_checked_bg))

                val ch = DataBindingUtil.getBinding<ItemChannelListBinding>(newFocus)
                ch?.tvChannelName?.setTextColor(ColorUtils.getColor(R.color.menu_text_normal))
                ch?.tvChannelNum?.setTextColor(ColorUtils.getColor(R.color.menu_text_normal))
                ch?.tvProgram?.setTextColor(ColorUtils.getColor(R.color.menu_text_normal))
                if (ch?.ivMark?.visibility == View.VISIBLE) {
                    ch!!.ivMark.background = ResourceUtils.getDrawable(R.mipmap.channel_mark_focused)
                }
                return
            }
            if (oldFocus.id == R.id.iv_grid && newFocus.id == R.id.detail_list) {
                val ca = DataBindingUtil.getBinding<ItemCategoryListBinding>(oldFocus)
                ca?.tvCategoryName?.setTextColor(ColorUtils.getColor(R.color.index_item_checked_bg))
                return
            }
            // This branch has no return, but none of the later branches matches the same pair, so
            // nothing else runs.
            if (oldFocus.id == R.id.detail_list && newFocus.id == R.id.channel_list) {
                val ch = DataBindingUtil.getBinding<ItemChannelListBinding>(newFocus)
                val detail = DataBindingUtil.getBinding<ItemProvListBinding>(oldFocus)
                ch?.tvChannelName?.setTextColor(ColorUtils.getColor(R.color.menu_text_normal))
                ch?.tvChannelNum?.setTextColor(ColorUtils.getColor(R.color.menu_text_normal))
                ch?.tvProgram?.setTextColor(ColorUtils.getColor(R.color.menu_text_normal))
                detail?.tvProvinceName?.setTextColor(ColorUtils.getColor(R.color.index_item_checked_bg))
            }
            if (oldFocus.id == R.id.detail_list && newFocus.id == R.id.iv_grid) {
                val ca = DataBindingUtil.getBinding<ItemCategoryListBinding>(newFocus)
                ca?.tvCategoryName?.setTextColor(ColorUtils.getColor(R.color.menu_text_normal))
                return
            }
            if (oldFocus.id == R.id.group_list && newFocus.id == R.id.iv_grid) {
                val ca = DataBindingUtil.getBinding<ItemCategoryListBinding>(newFocus)
                ca?.tvCategoryName?.setTextColor(ColorUtils.getColor(R.color.menu_text_normal))
                return
            }
            if (oldFocus.id == R.id.channel_list && newFocus.id == R.id.iv_grid) {
                val ca = DataBindingUtil.getBinding<ItemCategoryListBinding>(newFocus)
                ca?.tvCategoryName?.setTextColor(ColorUtils.getColor(R.color.menu_text_normal))
                return
            }
            if (oldFocus.id == R.id.channel_list && newFocus.id == R.id.detail_list) {
                val ch = DataBindingUtil.getBinding<ItemChannelListBinding>(oldFocus)
                val detail = DataBindingUtil.getBinding<ItemProvListBinding>(newFocus)
                ch?.tvChannelName?.setTextColor(ColorUtils.getColor(R.color.menu_text_normal))
                ch?.tvChannelNum?.setTextColor(ColorUtils.getColor(R.color.menu_text_normal))
                ch?.tvProgram?.setTextColor(ColorUtils.getColor(R.color.menu_text_normal))
                detail?.tvProvinceName?.setTextColor(ColorUtils.getColor(R.color.menu_text_normal))
                return
            }
            // Entering the day panel keeps the channel row in the checked colour and swaps its
            // mark to the unfocused drawable.
            if (oldFocus.id == R.id.channel_list && newFocus.id == R.id.sub_list) {
                val ch = DataBindingUtil.getBinding<ItemChannelListBinding>(oldFocus)
                ch?.tvChannelName?.setTextColor(ColorUtils.getColor(R.color.index_item_checked_bg))
                ch?.tvChannelNum?.setTextColor(ColorUtils.getColor(R.color.index_item_checked_bg))
                ch?.tvProgram?.setTextColor(ColorUtils.getColor(R.color.index_item_checked_bg))
                if (ch?.ivMark?.visibility == View.VISIBLE) {
                    ch!!.ivMark.background = ResourceUtils.getDrawable(R.mipmap.channel_mark)
                }
                return
            }

            if (oldFocus.id == R.id.sub_list && newFocus.id == R.id.channel_list) {
                val dy = DataBindingUtil.getBinding<ItemDayListBinding>(oldFocus)
                dy?.tvWeek?.setTextColor(ColorUtils.getColor(R.color.menu_text_normal))
                dy?.tvDate?.setTextColor(ColorUtils.getColor(R.color.menu_text_normal))

                val ca = DataBindingUtil.getBinding<ItemChannelListBinding>(newFocus)
                ca?.tvChannelName?.setTextColor(ColorUtils.getColor(R.color.menu_text_normal))
                ca?.tvChannelNum?.setTextColor(ColorUtils.getColor(R.color.menu_text_normal))
                ca?.tvProgram?.setTextColor(ColorUtils.getColor(R.color.menu_text_normal))
                if (ca?.ivMark?.visibility == View.VISIBLE) {
                    ca!!.ivMark.background = ResourceUtils.getDrawable(R.mipmap.channel_mark_focused)
                }
                return
            }
            if (oldFocus.id == R.id.sub_list && newFocus.id == R.id.extra_list) {
                val dy = DataBindingUtil.getBinding<ItemDayListBinding>(oldFocus)
                dy?.tvWeek?.setTextColor(ColorUtils.getColor(R.color.index_item_checked_bg))
                dy?.tvDate?.setTextColor(ColorUtils.getColor(R.color.index_item_checked_bg))
                return
            }
            if (oldFocus.id == R.id.extra_list && newFocus.id == R.id.sub_list) {
                val epg = DataBindingUtil.getBinding<ItemEpgListBinding>(oldFocus)
                val dy = DataBindingUtil.getBinding<ItemDayListBinding>(newFocus)
                epg?.tvState?.setTextColor(ColorUtils.getColor(R.color.menu_text_normal))
                epg?.tvTitle?.setTextColor(ColorUtils.getColor(R.color.menu_text_normal))
                epg?.tvTime?.setTextColor(ColorUtils.getColor(R.color.menu_text_normal))
                dy?.tvWeek?.setTextColor(ColorUtils.getColor(R.color.menu_text_normal))
                dy?.tvDate?.setTextColor(ColorUtils.getColor(R.color.menu_text_normal))
                return
            }
        } catch (e: Exception) {
            AppLog.error(Log.getStackTraceString(e))
        }
    }
    // endregion

    private fun showDayListPanel(): Boolean {
        // The day adapter is built lazily on first use and attached every time.
        if (dayAdapter == null) initDayAdapter()
        binding?.subList?.setAdapter(dayAdapter)
        // While the province list is shown, the panel stays closed but the key is still consumed.
        if (binding?.detailList?.visibility == View.VISIBLE) {
            return true
        }
        if (binding?.subList?.visibility == View.GONE) {
            // On first opening, the overlay and both EPG lists are shown, the frame and dimmer are
            // hidden, and the day's EPG is loaded. Later calls only focus the day at dayPosition.
            binding?.overlay?.visibility = View.VISIBLE
            binding?.subList?.visibility = View.VISIBLE
            binding?.extraList?.visibility = View.VISIBLE
            binding?.dimmer?.visibility = View.GONE
            binding?.frame?.visibility = View.GONE
            // 初次进入节目列表，需要异步加载回放信息
            loadEpgOfDay()
        } else {
            binding?.subList?.setSelectedPosition(dayPosition)
            binding?.subList?.requestDefaultFocus()
        }
        return true
    }

    private fun restoreFocusFromEpg(): Boolean {
        // 若日期列表可见，则关闭 DayList + EpgList
        if (binding?.subList?.visibility == View.VISIBLE) {
            // When the EPG panel is open, it is closed and the main layout is restored, with the
            // province list shown again only if channelListShown is true.
            binding?.overlay?.visibility = View.GONE
            binding?.subList?.clearFocus()
            binding?.subList?.visibility = View.GONE
            binding?.extraList?.visibility = View.GONE
            binding?.dimmer?.visibility = View.VISIBLE
            if (channelListShown) {
                binding?.detailList?.visibility = View.VISIBLE
            } else {
                binding?.detailList?.visibility = View.GONE
            }
            binding?.frame?.visibility = View.VISIBLE
            return true
        }

        // 若省份列表可见，定位到当前频道所属的省份
        if (binding?.detailList?.visibility == View.VISIBLE) {
            // The rows come from the province adapter currently shown. When it is null, focus does
            // not move. The province is matched by the first channel's code, and returning false
            // leaves the key unconsumed.
            provinceAdapter?.getItems()?.let {
                try {
                    val curChan = channelAdapter?.getItem(0) as ChannelEntity
                    it.forEachIndexed { idx, p ->
                        if (curChan.code == p.code) provincePosition = idx
                    }
                    binding?.detailList?.setSelectedPosition(provincePosition)
                    binding?.detailList?.requestDefaultFocus()
                } catch (e: Exception) {
                    AppLog.error(Log.getStackTraceString(e))
                }
            }
            return false
        }

        // 否则回到原分类列表
        binding?.groupList?.setSelectedPosition(categoryPosition)
        binding?.groupList?.requestDefaultFocus()
        return true
    }

    override fun v(dialog: Dialog) {
        val window = dialog.window
        // A transparent window background leaves the layout to draw the menu's visible frame.
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        val layoutParams = window?.attributes
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        // The window wraps its content. Gravity and the x and y offsets come from the values
        // returned by i(), p() and q().
        layoutParams?.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams?.gravity = i()
        layoutParams?.x = p()
        layoutParams?.y = q()
        val heightRatio = l()
        // A non-zero ratio from l() replaces y with that fraction of the screen height. For
        // example, 1080 pixels and 0.1 give y = 108.
        if (heightRatio != 0f) {
            val screenHeight = displayMetrics.heightPixels
            layoutParams?.y = (screenHeight * heightRatio).toInt()
        }
        val padding = m()

        // Padding given as left, top, right, bottom switches the window to full width and applies
        // the padding to the decor view.
        if (padding != null) {
            layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
            window?.decorView?.setPadding(padding[0], padding[1], padding[2], padding[3])
        }

        val anim = f()
        if (anim != 0) {
            window?.setWindowAnimations(anim)
        }

        // When h() is true, the window dims what is behind it by g(); otherwise the dim flag is
        // cleared.
        if (h()) {
            layoutParams?.dimAmount = g()
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        // The attributes are assigned back to the window so that all the changes above take
        // effect.
        window?.attributes = layoutParams
    }

    // region 收藏对话框
    private fun showFavoriteDialog(ch: ChannelEntity) {
        try {
            // Finds the stored record by id and cid. With no record the channel counts as not
            // favourited, and the raw channel is passed to the handler instead.
            val favorite = playerViewModel.findChannelByIds(ch.id.toInt(), ch.cid.toInt())
            val alreadyFav = favorite?.is_save ?: false

            val msg = if (!alreadyFav) StringUtils.getString(R.string.favorite_add_title) else StringUtils.getString(R.string.favorite_remove_title)
            val txt = if (!alreadyFav) StringUtils.getString(R.string.favorite_add_content) else StringUtils.getString(R.string.favorite_remove_content)

            val builder = CommonDialog.Builder(activity as FragmentActivity)
            builder.setContent(msg)
            builder.setTitle(txt)
            builder.setCancelable(true)
            builder.setCanceledOnTouchOutside(true)
            builder.setPositiveText(StringUtils.getString(R.string.ok_info))
            builder.setNegativeText(StringUtils.getString(R.string.cancel_info))
            builder.setPositiveFocused(true)
            builder.setNegativeFocused(false)
            // 切换收藏状态
            builder.setCallback(DialogActionHandler(favorite ?: ch, alreadyFav, this, ch))

            val dialog = builder.build()
            dialog.showDialog()
        } catch (e: Exception) {
            AppLog.debug(Log.getStackTraceString(e))
        }
    }

    private fun showDeleteProvinceDialog(province: ProvinceEntity) {
        // Without an attached activity no dialog is built, and the call does nothing.
        val cd = activity?.let { act ->
            val builder = CommonDialog.Builder(act)
            builder.setContent(StringUtils.getString(R.string.delete_tips))
            builder.setIconRes(R.mipmap.dialog_icon)
            builder.setCancelable(true)
            builder.setCanceledOnTouchOutside(true)
            builder.setPositiveText(StringUtils.getString(R.string.ok_info))
            builder.setNegativeText(StringUtils.getString(R.string.cancel_info))
            // Focus starts on cancel, so a stray press of OK does not delete.
            builder.setNegativeFocused(true)
            builder.setTitle(StringUtils.getString(R.string.hint))
            builder.setCallback { cDialog, action ->
                when (action) {
                    CommonDialog.DialogAction.POSITIVE -> {
                        cDialog.dismiss()
                        // On confirm, the cached channels for the province code are deleted, a
                        // RefreshEvent is posted and this menu closes. Any other action only
                        // closes the confirm dialog.
                        playerViewModel.deleteChannelCache(province.code)
                        ToastUtils.showShort("删除成功")
                        me.goldze.mvvmhabit.b.b.a().b(RefreshEvent())
                        this@ChannelMenuDialog.dismiss()
                    }

                    else -> cDialog.dismiss()
                }
            }
            builder.build()
        }
        cd?.showDialog()
    }
    // endregion

    // region 滚动修正逻辑 & 初始化
    private fun checkChannelChanged(): Boolean {
        // Decides whether the province list should be shown for the channel now playing.
        // Favourites playback gives false. In the default category it gives true when the province
        // found by the provSet name differs from the channel's code. The custom category gives
        // true, and anything else, including an exception, gives false.
        try {
            val type = playerViewModel.channelTypeLive.value
            val isSave = !TextUtils.isEmpty(type) && "save" == type

            val current = playerViewModel.currentChannelLive.value
            val defaultCatId = playerViewModel.defaultCategoryIdLive.value
            val customCatId = playerViewModel.customCategoryIdLive.value
            if (isSave) return false

            val currCatId = current?.channelEntity?.cid
            if (currCatId == defaultCatId) {
                val selProvName = AppStorage.getInstance()?.getString("provSet", "")
                // This branch returns only when AppStorage gives a non-null string. Otherwise
                // control falls through to return false.
                if (selProvName != null) {
                    val selProvCode = playerViewModel.getProvinceByName(selProvName)
                    return selProvCode != current?.channelEntity?.code
                }
            } else {
                if (customCatId == current?.channelEntity?.cid) return true
            }
        } catch (ignore: Exception) {
        }
        return false
    }

    private fun filterProvinceList(): MutableList<ProvinceEntity> {
        // With no raw list the result is an empty list. Otherwise every province is copied except
        // the one whose name equals the stored provSet name.
        val prov = playerViewModel.rawCategoryLive.value ?: return ArrayList()
        val selProvName = AppStorage.getInstance()?.getString("provSet", "")
        val list = ArrayList<ProvinceEntity>()
        if (!TextUtils.isEmpty(selProvName)) {
            // 剔除 provSet 指定的省份
            prov.filter { it.name != selProvName }
                .map { list.add(it) }
        } else {
            list.addAll(prov)
        }
        return list
    }

    /**
     * Picks the repository list when the playing channel belongs to the custom category and the
     * filtered provinces otherwise, then stores the list and rebuilds the province adapter.
     */
    private fun reloadProvinceList() {
        val current = playerViewModel.currentChannelLive.value
        val list = if (current?.channelEntity?.cid == playerViewModel.customCategoryIdLive.value) {
            playerViewModel.getCategoryRepoList() as MutableList<ProvinceEntity>
        } else {
            filterProvinceList()
        }
        provinceList = list
        setupProvinceAdapter(list)
    }

    /**
     * Returns a new listener on every call, so each list owns its own listener. Every scroll step
     * calls focusCallback.
     */
    private fun createScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                super.onScrollStateChanged(rv, newState)

                AppLog.debug("onScrollStateChanged===>$newState")
            }

            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                focusCallback?.invoke()
            }
        }
    }

    // 将目标位置滚动到靠上 4 项的位置，使其大致居中显示
    private fun RecyclerView.LayoutManager.scrollToCenter(position: Int) {
        (this as LinearLayoutManager).scrollToPositionWithOffset((position - 4).coerceAtLeast(0), 5)
    }
    // endregion
}
