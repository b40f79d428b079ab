/*
 * Shows a replay panel with a list of programme guide entries, a tick seek bar and
 * start/current/end time labels, and controls playback through the hosting PlayerActivity.
 * onViewCreated fills the adapter from epgListLive, scrolls to the entry matching epgChannelLive,
 * then installs the listeners. Left and right border keys on the list request another day's
 * entries through launchEpgLoad, and the epgListLive observer applies the result. Clicking an
 * entry hands it to epgClickCallback and starts a one-second timer that maps player position onto
 * the seek bar and a wall-clock time between the entry's st and et. dayIndex, pendingDayIndex,
 * isSeeking and progressTimer are shared by these paths, and the host activity must be a
 * PlayerActivity.
 */
package com.sylatro.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.kevin.dialog.BaseDialog
import com.sylatro.R
import com.sylatro.adapter.ReplayAdapter
import com.sylatro.baselib.utils.AppLog
import com.sylatro.data.room.entity.EpgInfoEntity
import com.sylatro.databinding.LayoutReplayBinding
import com.sylatro.ui.player.activity.PlayerActivity
import com.sylatro.ui.player.viewmodel.PlayerViewModel
import com.sylatro.utils.DateUtils
import com.owen.tvrecyclerview.widget.TvRecyclerView
import com.warkiz.tickseekbar.TickSeekBar
import com.warkiz.tickseekbar.c
import com.warkiz.tickseekbar.d
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Acts as its own seek-bar change listener (b, c, d) and as the key listener for the seek bar.
 */
class ReplayDialog : BaseDialog(), c, View.OnKeyListener {

    val logTag = ReplayDialog::class.java.simpleName + "--------------"
    var binding: LayoutReplayBinding? = null
        private set
    /**
     * Invoked on border keys, item clicks and selections, seek-bar changes and seek-bar keys that
     * get past the timeline check.
     */
    private var seekCallback: (() -> Unit)? = null
    private var epgClickCallback: ((EpgInfoEntity) -> Unit)? = null

    /**
     * At most one timer is kept here; null means none exists. It is cancelled and cleared when the
     * seek bar's c callback runs and on dismiss.
     */
    private var progressTimer: CountDownTimer? = null
    /**
     * True from the c callback until the d callback; while set, b ignores progress changes.
     */
    private var isSeeking = false

    /**
     * Last non-empty list received by onEpgListChanged, unfiltered; it is republished to
     * epgListLive on item click.
     */
    private var epgList: List<EpgInfoEntity>? = null
    private var epgIndex = 0
    /**
     * Index into dayList of the day whose entries are shown; onViewCreated starts it at the last
     * day.
     */
    private var dayIndex = 0
    /**
     * Day requested by a border key, committed to dayIndex only when a non-empty list comes back.
     */
    private var pendingDayIndex: Int? = null
    private var adapter: ReplayAdapter? = null

    /**
     * Activity-scoped, so it is shared with PlayerActivity; the cast throws if the host is another
     * activity.
     */
    val playerViewModel by lazy {
        ViewModelProviders.of(activity as PlayerActivity).get(PlayerViewModel::class.java)
    }
    private val playerActivity by lazy { activity as PlayerActivity }
    /**
     * Its entries are passed as the day argument to launchEpgLoad and compared with yyyyMMdd
     * strings in onViewCreated.
     */
    private val dayList by lazy {
        DateUtils.getRecentDays()

    }

    // -------------------------
    // 监听器统一设置
    // -------------------------
    private fun setupListeners() {

        // SeekBar 焦点变化
        binding?.progressSeekBar?.setOnFocusChangeListener { v, hasFocus ->
            onSeekBarFocusChanged(v,hasFocus)
        }

        // 进度条拖动
        binding?.progressSeekBar?.setOnSeekChangeListener(this)

        // 剧集列表焦点变化
        binding?.episodeList?.setOnFocusChangeListener { v, hasFocus ->
            onDayViewFocusChanged(v,hasFocus)
        }

        // 剧集列表边界事件
        binding?.episodeList?.setOnInBorderKeyEventListener(object : TvRecyclerView.OnInBorderKeyEventListener {
            // Returns true only when a left or right move is clamped at either end of dayList;
            // loads, the down move and other directions return false.
            override fun onInBorderKeyEvent(direction: Int, view: View?): Boolean {
                seekCallback?.invoke()
                when (direction) {
                    View.FOCUS_LEFT -> {
                        // While isFavoriteLive is true, a day change is refused with a toast;
                        // onEpgListChanged resets it to false.
                        val booleanValue = playerViewModel.isFavoriteLive?.value ?: false
                        try {
                            if (!booleanValue)  {
                                // With dayIndex 0, targetIndex is -1, so dayIndex is clamped to 0,
                                // a toast is shown and the key is consumed.
                                val targetIndex = dayIndex - 1
                                AppLog.withTag(logTag,   "onInBorderKeyEvent===>${targetIndex}")

                                if (targetIndex < 0) {
                                    dayIndex = 0
                                    ToastUtils.showShort("已达到七天回看")
                                    return true
                                }
                                var yearDay = dayList[targetIndex]
                                AppLog.withTag(logTag,   "yearDay==${yearDay}")

                                // The channel id is read from the first adapter item; an empty
                                // list makes get(0) throw, and the catch below logs it.
                                var cid = adapter?.getItems()?.get(0)?.cid
                                AppLog.withTag(logTag,   "yearDay==${cid}")
                                // Set before the load so the epgListLive observer knows which day
                                // the incoming list belongs to.
                                pendingDayIndex = targetIndex
                                playerViewModel.launchEpgLoad(
                                    cid,
                                    yearDay,
                                    false
                                )
                            } else {
                                ToastUtils.showShort("正在获取epg，请稍后")
                            }
                        } catch (e: Exception) {
                            AppLog.error(Log.getStackTraceString(e))
                        }


                    }
                    View.FOCUS_RIGHT -> {
                        val booleanValue = playerViewModel.isFavoriteLive?.value ?: false
                        try {
                            if (!booleanValue) {
                                val targetIndex = dayIndex + 1
                                // With seven days and dayIndex 6, targetIndex 7 exceeds 6, so
                                // dayIndex stays 6 and the key is consumed.
                                if (targetIndex > dayList.size - 1) {
                                    dayIndex = dayList.size - 1
                                    ToastUtils.showShort("已达到当天")

                                    return true
                                }
                                var yearDay = dayList[targetIndex]
                                var cid = adapter?.getItems()?.get(0)?.cid
                                pendingDayIndex = targetIndex
                                playerViewModel.launchEpgLoad(cid, yearDay, false)
                            } else {
                                ToastUtils.showShort("正在获取epg，请稍后")
                            }
                        } catch (e: Exception) {
                            AppLog.error(Log.getStackTraceString(e))
                        }

                    }
                    // Moving down from the list hands focus to the seek bar and marks it checked.
                    View.FOCUS_DOWN -> {
                        binding?.progressSeekBar?.requestFocus()
                        binding?.progressSeekBar?.setChecked(true)
                    }
                }
                return false
            }
        })

        // 进度条按键事件
        binding?.progressSeekBar?.setOnKeyListener(this)

        // 剧集列表条目选择
        binding?.episodeList?.setOnItemListener(object : TvRecyclerView.OnItemListener {
            override fun onItemClick(parent: TvRecyclerView?, itemView: View?, position: Int) {
                // Ignores clicks that resolve to no adapter position.
                if (position == RecyclerView.NO_POSITION) return

                playerViewModel.loadingLive.value = false
                playerViewModel.showListLive.value = true
                seekCallback?.invoke()

                // The position indexes the adapter's filtered items, not epgList.
                val epgInfo = adapter?.getItems()?.get(position)
                epgInfo?.let {
                    epgClickCallback?.invoke(it)

                    binding?.controlsGroup?.let { gp ->
                        if (gp.visibility == View.GONE) gp.visibility = View.VISIBLE
                    }

                    // Does nothing when a timer already exists.
                    startProgressTimer()
                    // With a non-null entry, the labels show its start and end as HH:mm and the
                    // seek bar resets to 0.
                    updateEpgInfo(it)
                }
                // Setting the value notifies the observer registered in onViewCreated, so
                // onEpgListChanged runs again; pendingDayIndex is null then, so dayIndex is
                // unchanged.
                epgList?.let { list ->
                    playerViewModel.epgListLive.value = list
                }
            }

            override fun onItemSelected(parent: TvRecyclerView?, itemView: View?, position: Int) {
                seekCallback?.invoke()
            }

            override fun onItemLongClick(parent: TvRecyclerView?, itemView: View?, position: Int): Boolean = false

            override fun onItemPreSelected(parent: TvRecyclerView?, itemView: View?, position: Int) {}
        })
    }

    /**
     * Keeps the seek bar's checked state in step with its focus.
     */
    private fun onSeekBarFocusChanged(v:View,hasFocus: Boolean) {
        binding?.progressSeekBar?.setChecked(hasFocus)
    }

    /**
     * When the list loses focus, focus goes to the seek bar.
     */
    private fun onDayViewFocusChanged(v:View,hasFocus: Boolean) {
        if (!hasFocus) {
            binding?.progressSeekBar?.requestFocus()
            binding?.progressSeekBar?.setChecked(true)
        }
    }

    /**
     * Applies a list delivered through epgListLive, whether it came from a day change or a
     * republish.
     */
    private fun onEpgListChanged(list: List<EpgInfoEntity>?) {
        playerViewModel.isFavoriteLive.value = false
        // Taken and cleared first so a stale request cannot be committed by a later, unrelated
        // list.
        val loadedDayIndex = pendingDayIndex
        pendingDayIndex = null
        try {

            // A null or empty list leaves dayIndex, epgList and the adapter as they were and shows
            // a toast.
            if (list != null && list.isNotEmpty()) {
                epgList = list
                // dayIndex moves only when this list answers a border-key request.
                loadedDayIndex?.let { dayIndex = it }
                adapter?.apply {
                    setItems(filterEndedPrograms(list))
                }
                binding?.episodeList?.requestDefaultFocus()
            } else {
                ToastUtils.showShort("请求其他日期数据失败")
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Code 3 selects the cover image and 4 deselects it; 6 and 7 copy isPlaying; the other listed
     * codes and any unlisted code leave it unchanged.
     */
    private fun onPlaybackStateChanged(versionCode: Int?) {
        when (versionCode) {
            0, 5, 8, 1, 2, -1 -> {
            }
            3 -> {
                binding?.coverImage?.isSelected = true
            }
            4 -> {
                binding?.coverImage?.isSelected = false
            }
            6, 7 -> {
                // 根据实际播放状态设置
                binding?.coverImage?.isSelected = playerActivity.isPlaying
            }
        }
    }

    // -------------------------
    // 私有方法
    // -------------------------
    private fun scrollToCurrentEpg(epgInfoEntityList: List<EpgInfoEntity>) {
        // Finds which entry to focus, scrolls it to the top, selects it and requests focus.
        try {
            val currentEpg = playerViewModel.epgChannelLive.value
            if (currentEpg != null) {
                // The loop does not break, so the last entry whose st equals the current one wins;
                // with no match epgIndex keeps its previous value.
                for ((index, epgInfoEntity) in epgInfoEntityList.withIndex()) {
                    if (currentEpg.st == epgInfoEntity.st) {
                        epgIndex = index
                    }
                }
            } else {
                // With no current entry, the last adapter item is chosen, or 0 when there is no
                // adapter.
                epgIndex = adapter?.itemCount?.minus(1) ?: 0
            }

            binding?.episodeList?.scrollToPositionWithOffset(epgIndex, 0,true)
            binding?.episodeList?.setSelectedPosition(epgIndex)
            binding?.episodeList?.requestDefaultFocus()
        } catch (e: Exception) {
            AppLog.error(Log.getStackTraceString(e))
        }
    }

    /**
     * Int.MAX_VALUE milliseconds is roughly 24.8 days of one-second ticks, so the timer runs until
     * cancelled.
     */
    private fun startProgressTimer() {
        if (progressTimer == null) {

            progressTimer = object : CountDownTimer(Int.MAX_VALUE.toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val total: Long
                    val currentPos: Long
                    try {
                        total = playerActivity.duration
                        currentPos = playerActivity.currentPosition
                        // While paused, neither the seek bar nor the time label is updated.
                        if (!playerActivity.isPlaying) return
                        binding?.progressSeekBar?.let { seekBar ->
                            val progressPercent = currentPos * 1.0 / total * seekBar.max
                            seekBar.setProgress(progressPercent.toFloat())
                        }
                    } catch (e: java.lang.Exception) {
                        AppLog.error(Log.getStackTraceString(e))
                        return
                    }
                    try {
                        val epgInfoEntity = playerViewModel.epgChannelLive.value
                        var startTime = 0L
                        var endTime = 0L
                        if (epgInfoEntity != null) {
                            startTime = epgInfoEntity.st
                            endTime = epgInfoEntity.et
                        }
                        if (currentPos > 0 && total > 0) {
                            // Maps playback position linearly onto the entry's st..et seconds.
                            // With st 1000, et 4600 and position 30000 of 120000, 1000 + 3600 *
                            // 30000 / 120000 gives 1900, then ×1000 for milliseconds; multiplying
                            // before dividing keeps Long precision.
                            val current = (startTime + (endTime - startTime) * currentPos / total) * 1000
                            // Ticks show seconds; the static labels elsewhere use HH:mm.
                            binding?.timeCurrent?.text = TimeUtils.millis2String(current, SimpleDateFormat("HH:mm:ss", Locale.CHINA))
                        }
                    } catch (e: java.lang.Exception) {
                        AppLog.error(Log.getStackTraceString(e))
                        return
                    }
                }

                override fun onFinish() {}
            }.apply { start() }
        }
    }

    /**
     * Given an entry, it shows that entry's span with the progress at 0; given null, it derives
     * progress and time from the player and epgChannelLive.
     */
    private fun updateEpgInfo(epgInfo: EpgInfoEntity?) {
        val currentPos = playerActivity.currentPosition
        val total = playerActivity.duration
        var usedEpgInfo = false

        epgInfo?.let {
            binding?.timeCurrent?.text = TimeUtils.millis2String(it.st * 1000, SimpleDateFormat("HH:mm", Locale.CHINA))
            binding?.timeTotal?.text = TimeUtils.millis2String(it.et * 1000, SimpleDateFormat("HH:mm", Locale.CHINA))
            binding?.progressSeekBar?.let { seekBar ->
                seekBar.setProgress(0f)
                usedEpgInfo = true
            }
        }
        if (!usedEpgInfo){
            if (total > 0) {
                // Uses a 0–100 scale: position 45000 of 180000 gives 25.
                val progress = (100L * currentPos / total)
                binding?.progressSeekBar?.setProgress(progress.toFloat())

                val epgInfoEntity = playerViewModel.epgChannelLive.value
                val start = epgInfoEntity?.st ?: 0L
                val end = epgInfoEntity?.et ?: 0L
                // Same linear mapping as the timer, shown without seconds.
                val actualTime = start + (end - start) * currentPos / total
                binding?.timeCurrent?.text = TimeUtils.millis2String(actualTime * 1000, SimpleDateFormat("HH:mm", Locale.CHINA))
            } else {
                // With no known duration, the current label falls back to the entry's start.
                val epgChannelLive = playerViewModel.epgChannelLive.value
                epgChannelLive?.st?.let { st ->
                    binding?.timeCurrent?.text = TimeUtils.millis2String(st * 1000, SimpleDateFormat("HH:mm", Locale.CHINA))
                }
            }
            val epgChannelLive = playerViewModel.epgChannelLive.value
            epgChannelLive?.et?.let { et ->
                binding?.timeTotal?.text = TimeUtils.millis2String(et * 1000, SimpleDateFormat("HH:mm", Locale.CHINA))
            }
        }

    }

    // -------------------------
    // Callback setter
    // -------------------------
    fun setEpgClickCallback(callback: ((EpgInfoEntity) -> Unit)?) { epgClickCallback = callback }
    fun setSeekCallback(callback: (() -> Unit)?) { seekCallback = callback }

    // -------------------------
    // 拖动进度条回调
    // -------------------------
    override fun b(seekParams: d?) {
        // Returns early when seekParams is present and its c flag is false, and also while
        // isSeeking is set.
        if (seekParams != null && !seekParams.c) return
        if (isSeeking) return

        val duration = playerActivity.duration
        if (duration > 0) {
            val epgInfoEntity = playerViewModel.epgChannelLive.value
            val startTime = epgInfoEntity?.st ?: 0L
            val endTime = epgInfoEntity?.et ?: 0L
            seekParams?.let {
                // it.a is taken as a percentage: duration 200000 and a 40 give 80000.
                val currentPos = duration * it.a / 100
                val actualTime = startTime + (endTime - startTime) * currentPos / duration
                binding?.timeCurrent?.text =
                    TimeUtils.millis2String(actualTime * 1000, SimpleDateFormat("HH:mm:ss", Locale.CHINA))
            }
            seekCallback?.invoke()
        }
    }

    /**
     * Stops the timer so it does not move the bar during the drag.
     */
    override fun c(bar: TickSeekBar?) {
        isSeeking = true
        progressTimer?.cancel()
        progressTimer = null
        seekCallback?.invoke()
    }

    /**
     * Seeks to the fraction progress/max of the duration: total 120000, progress 50, max 100 seek
     * to 60000.
     */
    override fun d(bar: TickSeekBar?) {
        isSeeking = false
        bar?.let {
            val total = playerActivity.duration
            playerActivity.seekTo((total * it.progress / it.max).toLong())
            // The c callback normally nulls the timer, so a new one is usually created; an
            // existing one is restarted.
            progressTimer?.start() ?: startProgressTimer()
            AppLog.message("onChanged--${it.progress}")
        }
    }

    /**
     * Stops the timer so ticks no longer read the player or the binding once the dialog is gone.
     */
    override fun dismiss() {
        super.dismiss()
        progressTimer?.cancel()
        progressTimer = null
    }

    // -------------------------
    // 生命周期
    // -------------------------
    override fun e(context: Context?, inflater: LayoutInflater, group: ViewGroup?): View {
        // The binding is not stored here; onViewCreated recovers it from the root with
        // DataBindingUtil.getBinding.
        val binding: LayoutReplayBinding? = DataBindingUtil.inflate(inflater, R.layout.layout_replay, group, false)
        return binding!!.root
    }

    fun onClick(v: View?) {
        playerActivity.togglePlayPause()
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        val epgInfoEntity = playerViewModel.epgChannelLive.value
        val startTime = epgInfoEntity?.st ?: 0L
        val endTime = epgInfoEntity?.et ?: 0L
        // When et is not after st, including when there is no current programme (both 0), the
        // seek and play keys on the seek bar are consumed. Other keys pass through.
        if (endTime <= startTime) {
            if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT && keyCode != KeyEvent.KEYCODE_DPAD_RIGHT &&
                keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) return false
            // The toast fires only on the first down event of a press, not on repeats or the up
            // event.
            if (event?.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) ToastUtils.showShort("节目时间轴异常")
            return true
        }
        seekCallback?.invoke()
        if (event?.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                // Center and Enter toggle playback and are consumed; left and right return false.
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                    playerActivity.togglePlayPause()
                    return true
                }
            }
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Defaults to the last day, which the right border key treats as the upper limit.
        dayIndex = dayList.size-1
        // 初始化 ViewModel 数据
        playerViewModel.isFavoriteLive?.value = false
        // Both observers are tied to this dialog's lifecycle.
        playerViewModel.epgListLive?.observe(this) { epgList -> onEpgListChanged(epgList) }
        playerViewModel.versionLive.observe(this) { versionCode -> onPlaybackStateChanged(versionCode) }

        // 初始化 DataBinding
        binding = DataBindingUtil.getBinding(view)

        // 控制显示相关逻辑
        val show = playerViewModel.showListLive.value ?: false
        // The day of the first entry's et, as yyyyMMdd, selects the matching dayList index; with
        // no match dayIndex stays at the last day.
        val currentEpgList = playerViewModel.epgListLive.value
        currentEpgList?.takeIf { list -> list.isNotEmpty() }?.let {
            val udynamic: Long = it.get(0).et
            val yearBacktrackingDate = TimeUtils.millis2String(udynamic * 1000, "yyyyMMdd")
            dayList.forEachIndexed { index, day ->
                if (yearBacktrackingDate == day ) {
                    dayIndex = index
                }
            }
        }
        // showListLive decides whether the controls are shown with live progress or hidden,
        // leaving only the list.
        if (show) {
            binding?.controlsGroup?.apply {
                visibility = View.VISIBLE
                requestLayout()
            }
            binding?.progressSeekBar?.requestFocus()
            val currentPos = playerActivity.currentPosition
            val total = playerActivity.duration

            if (currentPos > 0 && total > 0) {
                binding?.progressSeekBar?.apply {
                    // Same progress scaling as the timer, applied at once so the bar does not wait
                    // a second.
                    val progressPercent = currentPos * 1.0 / total * max
                    setProgress(progressPercent.toFloat())
                }
            }
            startProgressTimer()
            binding?.episodeList?.visibility = View.VISIBLE
        } else {
            binding?.controlsGroup?.visibility = View.GONE
            binding?.episodeList?.visibility = View.VISIBLE
        }

        // RecyclerView 焦点设置
        binding?.episodeList?.apply {
            isFocusable = true
            requestFocusFromTouch()
        }

        // 初始化 EPG 列表
        val currentEpgList2 = playerViewModel.epgListLive.value
        // The adapter is created only when epgListLive already holds a list; otherwise it stays
        // null and border keys pass a null channel id.
        currentEpgList2?.let {
            adapter = ReplayAdapter()
            val filterEndedPrograms = adapter?.filterEndedPrograms(it)
            adapter?.updateItems(filterEndedPrograms)
            binding?.episodeList?.adapter = adapter
            // Posted so the scroll runs after the list has been laid out with the new adapter.
            binding?.episodeList?.post {
                scrollToCurrentEpg(filterEndedPrograms ?: it)
            }
        }

        // 更新回放条信息
        updateEpgInfo(null)
        // Listeners are installed last, after the binding and adapter exist.
        setupListeners()

    }

    /**
     * Builds the window attributes in a local copy and assigns them back at the end.
     */
    override fun v(dialog: Dialog) {
        // 1. 基础初始化
        val window = dialog.window
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        val layoutParams = window?.attributes
        // Screen metrics for the ratio-based sizes below.
        val displayMetrics = DisplayMetrics().apply {
            activity?.windowManager?.defaultDisplay?.getMetrics(this)
        }

        // 2. 宽度设置（优先级：指定宽度 > 百分比）
        layoutParams?.width = if (n() == ViewGroup.LayoutParams.MATCH_PARENT) {
            (displayMetrics.widthPixels * o()).toInt()
        } else {
            // When n() is MATCH_PARENT, the width is the screen width times o(): 1920 × 0.8 gives
            // 1536.
            n()
        }

        // 3. 高度设置（优先级：指定高度 > 百分比，百分比需判断是否有效）
        if (j() == ViewGroup.LayoutParams.MATCH_PARENT) {
            // A non-positive k() leaves the window's existing height untouched.
            if (k() > 0) layoutParams?.height = (displayMetrics.heightPixels * k()).toInt()
        } else {
            layoutParams?.height = j()
        }

        // 4. 位置设置
        // 先设置对齐方式
        layoutParams?.gravity = i()

        // 偏移
        layoutParams?.x = p() // 左右偏移
        layoutParams?.y = q() // 上下偏移

        // 非零时按屏幕高度比例覆盖 y
        if (l() != 0f) {
            // 1080 pixels × 0.1 gives y 108, replacing the q() offset.
            layoutParams?.y = (displayMetrics.heightPixels * l()).toInt()
        }

        // 5. 内边距设置
        val padding = m()
        // A padding array overrides the width chosen above with MATCH_PARENT and pads the decor
        // view using indexes 0–3.
        if (padding != null) {
            // 重置宽度以填充屏幕（适配内边距布局）
            layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
            window?.decorView?.setPadding(padding[0], padding[1], padding[2], padding[3])
        }

        // 6. 动画设置
        if (f() != 0) {
            // Zero means the window's default animation is kept.
            window?.setWindowAnimations(f())
        }

        // 7. 暗色背景设置
        if (h()) {
            // 仅启用暗色模式时，才设置 FLAG_DIM_BEHIND
            layoutParams?.dimAmount = g()
            // Dimming applies g() as the dim amount and needs FLAG_DIM_BEHIND to take effect.
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            // 关闭暗色模式时，移除 dim 标记
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        // 8. 最终应用属性（必须放在所有属性设置后执行）
        window?.attributes = layoutParams
    }

}
