/*
 * Full-screen live TV and catch-up player. It picks a channel from a channel list and one of that
 * channel's source lines, rewrites the line's URL into a playable form, and hands it to one of
 * several player engines. It then reacts to player state changes by hiding overlays, reporting
 * events or failing over to another line or channel. channelIndex, lineIndex, urls and currentUrl
 * are shared by most methods: the movement methods change the indices, prepareSource picks the
 * line, and playCurrentChannel reads both and feeds startPlayback. Delayed work (menu auto-hide,
 * buffer and error timeouts, the traffic meter, digit entry) runs through one WeakHandler, as
 * reusable Runnables or as numbered messages that handleMessage dispatches. Remote keys, touch
 * gestures, settings clicks and bus events all funnel into the same movement and playback methods.
 */
package com.sylatro.ui.player.activity

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.TrafficStats
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.anymediacloud.iptv.standard.ForceTV
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.sylatro.R
import com.sylatro.adapter.CategoryHideAdapter as ChannelCategoryAdapter
import com.sylatro.adapter.SettingMenuAdapter
import com.sylatro.adapter.SettingOptionAdapter
import com.sylatro.app.AppViewModelFactory
import com.sylatro.base.NormalBaseActivity
import com.sylatro.activity.MyApplication as KKBaseApplication
import com.sylatro.baselib.report.EventReporter
import com.sylatro.baselib.utils.AppLog
import com.sylatro.baselib.utils.HttpRequest
import com.sylatro.baselib.utils.ThreadPools
import com.sylatro.baselib.utils.UrlValidator
import com.sylatro.baselib.utils.WeakHandler
import com.sylatro.bean.ChannelData
import com.sylatro.event.EpgInfo
import com.sylatro.bean.ForbidEvent
import com.sylatro.bean.PlayUrlEvent
import com.sylatro.bean.PlayerRefreshEvent
import com.sylatro.bean.RefreshEvent
import com.sylatro.bean.SettingItem
import com.sylatro.data.room.entity.ChannelEntity
import com.sylatro.data.room.entity.EpgEntity
import com.sylatro.databinding.ActivityPlayerBinding
import com.sylatro.databinding.LayoutStopServerBinding
import com.sylatro.databinding.SettingsBinding
import com.sylatro.media.IjkPlayerFactory
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory as SystemPlayerFactory
import com.sylatro.parser.UrlParser
import com.sylatro.service.PollingService
import com.sylatro.service.SelfChannelService
import com.sylatro.ui.player.viewmodel.PlayerViewModel
import com.sylatro.utils.AlertHelper
import com.sylatro.utils.AppStorage
import com.sylatro.utils.CacheCleaner
import com.sylatro.utils.DeviceUtils
import com.sylatro.utils.NetworkTime as NetTimeUtils
import com.sylatro.utils.PlayerSettings
import com.sylatro.utils.QrCodeUtils
import com.sylatro.utils.UrlUtils
import com.sylatro.widget.ChannelListView
import com.sylatro.widget.ChannelMenuDialog
import com.sylatro.widget.CommonDialog
import com.sylatro.widget.ExitDialog
import com.sylatro.widget.ReplayDialog
import com.nagasoft.player.VJPlayer
import com.nagasoft.player.b
import com.owen.tvrecyclerview.widget.TvRecyclerView
import com.tvbus.engine.TVCore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.bus.RxSubscriptions
import me.jessyan.autosize.AutoSizeCompat
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory
import xyz.doikki.videoplayer.player.BaseVideoView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Registers itself as the gesture listener, as the video view's state listener and as a global
 * focus listener; onGlobalFocusChanged has an empty body, so focus changes only matter for the
 * listeners attached elsewhere.
 */
class PlayerActivity : NormalBaseActivity<ActivityPlayerBinding, PlayerViewModel>(),
    GestureDetector.OnGestureListener,
    BaseVideoView.OnStateChangeListener, b,
    ViewTreeObserver.OnGlobalFocusChangeListener {

    private var provinceSetting: String? = null
    private var channelMenuDialog: ChannelMenuDialog? = null

    private var selectedProvince: String? = null
    /**
     * Position of the current channel in whichever list is active. That is the getSavedChannels
     * list when channelType is "save" and that list is non-empty, and viewModel.channelList
     * otherwise. Next/previous moves wrap at both ends, and syncChannelIndex recomputes it from
     * the last-played record.
     */
    private var channelIndex: Int = 0
    /**
     * Position in urls of the line being played. Most channel changes reset it to 0.
     * playCurrentChannel also resets it when it is past the end: index 3 with two lines becomes 0.
     */
    private var lineIndex: Int = 0
    /**
     * Group index (0 to 7) of the settings popup's left column; reset to 0 each time the popup
     * opens.
     */
    private var settingMenuPosition: Int = 0


    /**
     * Decoder choice as a position in R.array.decoder_options, persisted under "DECODE" with
     * default 2. startPlayback maps it: 1 and 2 use the Ijk factory with transport modes 0 and 1,
     * 3 uses the Exo factory, and anything else uses the system player.
     */
    private var decodeMode: Int = 0
    /**
     * Persisted under "autoStart"; in the settings list, position 0 means true and position 1
     * means false.
     */
    private var autoStart: Boolean = false
    /**
     * Milliseconds a load may stay in a preparing, paused or buffering state before message 153
     * fails over. playCurrentChannel sets it to 15000, or to 30000 for URLs starting with "p" (any
     * case), "vjms" or "tvbus".
     */
    private var bufferTimeoutMs: Int = 15000
    /**
     * Label chosen from R.array.screen_scale_options. It is re-applied through applyScreenScale
     * every time the player reaches the prepared state.
     */
    private var screenScale: String? = null

    private lateinit var settingView: View
    private lateinit var settingMenuList: TvRecyclerView
    private var settingPopup: PopupWindow? = null
    private var settingListView: ChannelListView? = null


    private var settingOptionAdapter: SettingOptionAdapter? = null
    private var settingMenuAdapter: SettingMenuAdapter? = null
    private var settingMenuItems: ArrayList<SettingItem>? = null
    private var settingsBinding: SettingsBinding? = null
    /**
     * Channel number being typed on the remote, built digit by digit: pressing 1, 0, 5 gives 105.
     * numberInputCount caps entry at five digits, and both reset in selectChannelByNumber.
     */
    private var numberInput: Int = 0
    private var numberInputCount: Int = 0
    /**
     * When true, up/down keys and flings move in the opposite direction; position 0 in the up/down
     * setting turns it on.
     */
    private var reverseUpDown: Boolean = false
    private var exitText: String? = null
    private var exitQrBitmap: Bitmap? = null
    /**
     * Each *Task field holds one Runnable created on first use and reused afterwards. A schedule
     * method can then remove the pending run before reposting, which turns repeated calls into a
     * single restartable timeout.
     */
    private var channelMenuDismissTask: Runnable? = null
    private var autoSwitchTask: Runnable? = null
    private var settingPopupDismissTask: Runnable? = null
    private var loadingHideTask: Runnable? = null
    private var replayDismissTask: Runnable? = null
    /**
     * Set by every onPause and consumed by onResume, so a stream interrupted by pausing is
     * restarted only once on return.
     */
    private var resumeRestartNeeded: Boolean = false
    private var numberConfirmTask: Runnable? = null
    private var trafficTask: Runnable? = null

    /**
     * Maps a channel id string to the wall-clock millis when that channel last reached the playing
     * state (3). reportStateTime and onPause subtract this value from the current time to report
     * watch time; each distinct channel adds one entry.
     */
    private var stateTimestamps: MutableMap<String, Long> = LinkedHashMap()
    /**
     * Channel id of the last channel that entered a loading state; its watch time is reported when
     * a different id arrives or when the activity pauses.
     */
    private var lastStateKey: String? = null
    private var refreshSubscription: Disposable? = null
    private var playUrlSubscription: Disposable? = null
    private var replayRequestSubscription: Disposable? = null
    private var forbidSubscription: Disposable? = null
    private var forceTv: ForceTV? = null
    private var vjPlayer: VJPlayer? = null
    private var gestureDetector: GestureDetector? = null
    private var replayDialog: ReplayDialog? = null

    private var lastTrafficBytes: Long = 0

    private var categoryAdapter: ChannelCategoryAdapter? = null
    /**
     * Lines of the channel being played: its urls in live mode or its backUrls in replay, set by
     * playCurrentChannel. Entries may end in "_#_label"; the label is shown in settings and
     * stripped before playback.
     */
    private var urls: MutableList<String>? = null
    private var bufferTimeoutTask: Runnable? = null
    /**
     * URL actually handed to the player. startPlayback rewrites it in place (header block and
     * decode flags removed, parser results substituted), so after a call it can differ from the
     * line in urls.
     */
    private var currentUrl: String = ""
    /**
     * Cleared after the first channelList emission, so later list updates do not restart playback.
     */
    private var firstLoad: Boolean = true
    /**
     * Created on first use from the application context, so the parser does not hold the activity.
     */
    private val parser: UrlParser by lazy { UrlParser.getInstance(application.applicationContext) }

    private val settingsStore: PlayerSettings = PlayerSettings()

    /**
     * All delayed Runnables and numbered messages in this class use this handler; handleMessage
     * returns false for every message.
     */
    private val handler: WeakHandler = WeakHandler { msg -> handleMessage(msg) }

    companion object {
        @JvmField
        var instanceCounter: Int = 0
    }


    override fun initVariableId(): Int = 3

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_player


    /**
     * Prepares playback state before any data arrives: the gesture detector, live mode and the
     * stored channel type are set first. The intent's channel (-1 and null when absent) then goes
     * to the view model, followed by requests for channels, categories, config and EPG, and the
     * 2-second traffic meter starts.
     */
    override fun initData() {
        super.initData()
        viewModel?.prepare()
        SelfChannelService.start(this)
        gestureDetector = GestureDetector(this, this)
        viewModel?.isLiveMode?.value = true
        val lastChannelType = AppStorage.getInstance()?.get("lastChannelType", "")
        // The stored type is used whenever storage returns a non-null value; "all" is only the
        // fallback for null.
        viewModel?.channelType?.value = lastChannelType ?: "all"
        //直播源-默认all(自定义:save)
        val channelId = intent.getIntExtra("channelId", -1)
        val channelName = intent.getStringExtra("channelName")
        viewModel?.setInitialChannel(channelId, channelName)
        viewModel?.loadChannels()
        viewModel?.loadCategories()
        loadPreferences()
        startTrafficMonitor()
        viewModel?.loadConfig()
        viewModel?.loadEpg()
        // Message 68 fires once after 30 s and triggers a heartbeat and a channel-state check;
        // handleMessage does not repost it.
        handler.sendEmptyMessageDelayed(68, 30_000L)
        viewModel?.startPolling()

    }

    /**
     * Reads persisted player options with their defaults: normal up/down direction, empty scale
     * (which maps to match-parent), decoder position 2, auto start off.
     */
    private fun loadPreferences() {
        reverseUpDown = AppStorage.getInstance()?.get("reverseUD", false) ?: false
        screenScale = AppStorage.getInstance()?.get("screenScale", "") ?: ""
        decodeMode = AppStorage.getInstance()?.get("DECODE", 2) ?: 2

        autoStart = AppStorage.getInstance()?.get("autoStart", false) ?: false
    }

    /**
     * Re-applies AutoSize's global density on every call made on the main thread, so views
     * inflated here keep the adapted density; calls from other threads get the resources
     * unadjusted.
     */
    override fun getResources(): Resources {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
        }
        return super.getResources()
    }

    override fun initViewObservable() {
        super.initViewObservable()

        window.decorView.viewTreeObserver?.addOnGlobalFocusChangeListener(this)
        subscribeAllEvents()
        viewModel?.groupList?.observe(this, Observer { })

        // Only the first emission resolves the channel index, starts playback and loads the EPG.
        // Later emissions, such as those caused by reloadChannels after hiding a category, leave
        // the running stream untouched.
        viewModel?.channelList?.observe(this, Observer {
            if (firstLoad) {
                reloadChannel()
                loadEpgInBackground()
                firstLoad = false
            }
        })

        viewModel?.syncList?.observe(this, Observer {

            viewModel?.handleSyncList()
        })
        viewModel?.channelType?.observe(this, ChannelTypeObserver())


        // The bottom info group follows showBottomInfo; null counts as hidden. scheduleLoadingHide
        // and the key handlers reset it to false.
        viewModel?.showBottomInfo?.observe(this, Observer { show ->
            val loadingGroup = binding?.groupBottomInfo

            if (show == true) {
                loadingGroup?.visibility = View.VISIBLE
            } else {
                loadingGroup?.visibility = View.GONE

            }
            loadingGroup?.requestLayout()
        })

        viewModel?.adEvent?.observe(this, Observer { event ->
            event?.let {
                AlertHelper(this, it)
            }
        })

        viewModel?.typeList?.observe(this, Observer { list ->
            if (!list.isNullOrEmpty()) {
                viewModel?.applyTypeList()
            }
        })

        // When the server is flagged stopped, inflates the notice layout and adds it over the
        // whole decor view. Title and body come from storage, and the literal defaults are used
        // when nothing is stored.
        viewModel?.stopServer?.observe(this, Observer { stopped ->
            if (stopped == true) {
                val container = window.decorView as ViewGroup
                val stopBinding = DataBindingUtil
                    .inflate<LayoutStopServerBinding>(
                        LayoutInflater.from(this),
                        R.layout.layout_stop_server,
                        null, false
                    )
                val content = AppStorage.getInstance()?.get("stopServerContent", "内容")
                val title = AppStorage.getInstance()?.get("stopServerTitle", "公告")
                stopBinding?.tvTitle?.text = title
                stopBinding?.tvContent?.text = content
                container.addView(stopBinding!!.root)
            }
        })

        // Switching to live (true) or clearing the flag (null) turns the replay indicator off;
        // entering replay (false) leaves the indicator as it is.
        viewModel?.isLiveMode?.observe(this, Observer { live ->
            if (live != null) {
                if (live) {
                    viewModel?.replayIndicator?.value = false
                }
            } else {

                viewModel?.replayIndicator?.value = false
            }
        })


        binding?.videoView?.setOnStateChangeListener(this)
        // Any change of currentChannel, including the ones made by the move methods, is passed
        // back to the view model.
        viewModel?.currentChannel?.observe(this, Observer {
            viewModel?.onCurrentChannelChanged()
        })

    }

    /**
     * Each bus subscription is delivered on the main thread and kept in a field so that
     * unsubscribeAll can remove it from RxSubscriptions when the activity is destroyed.
     */
    private fun subscribeRefreshEvent() {
        refreshSubscription = RxBus.getDefault()
            .toObservable(RefreshEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onRefreshEvent(it) }
        RxSubscriptions.add(refreshSubscription)
    }

    private fun subscribeReplayRequest() {
        replayRequestSubscription = RxBus.getDefault()
            .toObservable(PlayerRefreshEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onReplayRequestEvent(it) }
        RxSubscriptions.add(replayRequestSubscription)
    }

    private fun subscribeForbidEvent() {
        forbidSubscription = RxBus.getDefault()
            .toObservable(ForbidEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onForbidEvent(it) }
        RxSubscriptions.add(forbidSubscription)
    }

    private fun subscribePlayUrlEvent() {
        playUrlSubscription = RxBus.getDefault()
            .toObservable(PlayUrlEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onPlayUrlEvent(it) }
        RxSubscriptions.add(playUrlSubscription)
    }

    private fun subscribeAllEvents() {
        subscribeRefreshEvent()
        subscribeReplayRequest()
        subscribeForbidEvent()
        subscribePlayUrlEvent()
    }

    /**
     * Only removes subscriptions that were created; a null field is skipped.
     */
    private fun unsubscribeAll() {
        refreshSubscription?.let { RxSubscriptions.remove(it) }
        replayRequestSubscription?.let { RxSubscriptions.remove(it) }
        forbidSubscription?.let { RxSubscriptions.remove(it) }
        playUrlSubscription?.let { RxSubscriptions.remove(it) }
    }

    override fun initViewModel(): PlayerViewModel {
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory).get(PlayerViewModel::class.java)
    }

    /**
     * Stops the local channel service, drops the bus subscriptions, stops the TVCore engine and
     * then kills the app's own process. An exception in any step skips the rest of the block
     * silently before super.onDestroy.
     */
    override fun onDestroy() {
        try {
            SelfChannelService.stop(this)
            unsubscribeAll()
            TVCore.stopPlay()
            android.os.Process.killProcess(android.os.Process.myPid())
        } catch (e: Exception) {
        }
        super.onDestroy()
    }

    override fun onDown(e: MotionEvent): Boolean = false

    override fun onShowPress(e: MotionEvent) {}

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        val x = event?.x
        if (x != null) {
            // Taps left of two thirds of ScreenUtils.getScreenWidth() open the channel menu, and taps right of it open
            // settings. A tap exactly on that value opens neither.
            if (x < ScreenUtils.getScreenWidth() / 3 * 2) {
                showChannelMenu()
            }
            if (x > ScreenUtils.getScreenWidth() / 3 * 2) {
                showSettingsMenu()
            }
        }
        // Returns false so the tap is never reported as consumed by the detector.
        return false
    }

    override fun onLongPress(e: MotionEvent) {
        showSettingsMenu()
    }

    /**
     * Only vertical flings change channel: when horizontal travel exceeds vertical travel the
     * fling is ignored. Downward (e2.y > e1.y) goes to the previous channel and upward to the
     * next, and reverseUpDown swaps the two. The move methods get the default false here, so they
     * start playback at once, unlike the key path.
     */
    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        if (e2 != null && e1 != null) {
            if (Math.abs(e2.x - e1.x) > Math.abs(e2.y - e1.y)) {
                return false
            }
            if (e2.y > e1.y) {
                if (reverseUpDown) {
                    moveNextChannel()
                    AppLog.info("PlayerActivity====>", "1---moveNext")
                } else {
                    movePreviousChannel()
                }
                loadEpgInBackground()
            } else {
                if (reverseUpDown) {
                    movePreviousChannel()
                } else {
                    moveNextChannel()
                    AppLog.info("PlayerActivity====>", "9---moveNext")
                }
                loadEpgInBackground()
            }
        }
        return false
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean = false

    /**
     * While live mode is true or unset, keys go to handlePlaybackKeyDown; in replay mode they go
     * to handleLiveKeyDown.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val isLive = viewModel?.isLiveMode?.value ?: true
        return if (isLive) {
            handlePlaybackKeyDown(keyCode, event)
        } else {
            handleLiveKeyDown(keyCode, event)
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        val isLive = viewModel?.isLiveMode?.value ?: true
        // 19, 20, 166 and 167 are the platform key codes for D-pad up/down and channel up/down. In
        // live mode, key down only moves channelIndex (delay flag true), and this key-up starts
        // the stream, so holding a key steps through channels without starting each one.
        if (isLive && (keyCode == 19 || keyCode == 20 || keyCode == 166 || keyCode == 167)) {
            try {
                playCurrentChannel()
            } catch (e: Throwable) {
                AppLog.debug(Log.getStackTraceString(e))
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Touches go to the gesture detector once it exists; before initData creates it, they fall
     * back to the default handling.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val detector = gestureDetector
        return detector?.onTouchEvent(event) ?: super.onTouchEvent(event)
    }

    /**
     * Forwards the URL as message 546, so currentUrl is replaced and playback restarts on the
     * handler's looper rather than on the calling thread.
     */
    override fun onUrlChanged(url: String) {
        val message = Message.obtain()
        message.what = 546
        message.obj = url
        handler.sendMessage(message)
    }

    override fun onPlayerStateChanged(playerState: Int) {}

    override fun onPause() {
        // Polling is switched off only while appState is below 10. After the exit dialog sets 11,
        // pausing leaves polling as it is.
        if (KKBaseApplication.appState.get() < 10) {
            PollingService.pollingEnabled.set(false)
        }
        AppLog.info("PlayerActivity====>", "-----onPause")
        try {
            // Reports how long the last loading channel has been watched since it reached playing.
            // Example: started at 1000 and paused at 61000 reports ZB_STATE_TIME with "60000".
            val stateKey = lastStateKey
            if (!stateKey.isNullOrEmpty()) {
                val start = stateTimestamps[stateKey]
                val end = System.currentTimeMillis()
                if (start != null && start != 0L) {
                    val duration = (end - start).toString()
                    reportEvent(
                        "ZB_STATE_TIME",
                        stateKey,
                        duration
                    )
                }
            }
            // The player is released only when a URL exists and it is actually playing, but the
            // restart flag is set in every case, so onResume retries as long as the player is not
            // playing.
            if (currentUrl.isNotBlank()) {
                val player = binding?.videoView
                if (player?.isPlaying == true) {
                    releasePlayer()
                }
            }
            resumeRestartNeeded = true
            TVCore.stopPlay()
        } catch (e: Exception) {
            AppLog.debug(Log.getStackTraceString(e))
        }
        super.onPause()
    }

    /**
     * Central reaction to player states. It re-enables polling, optionally cleans cache, records
     * the state in playState, then arms or cancels timeouts, hides overlays and reports events
     * according to the state number. Failover always goes through message 153, which handleMessage
     * turns into moveToNextSource (live) or switchOrShowLiveFallback (replay).
     */
    override fun onPlayStateChanged(state: Int) {
        AppLog.info("PlayerActivity====>", "onPlayStateChanged==>$state")
        PollingService.pollingEnabled.set(true)
        val isLive = viewModel?.isLiveMode?.value ?: false

        releaseMemory()
        var channelId: String? = null
        var url: String?
        var channelName: String? = null

        // url is null if urls is null or lineIndex is out of range. channelId is "" when the
        // entity id is 0 or missing, the id text otherwise, and null only if reading it throws.
        try {
            url = urls?.get(lineIndex)
            try {
                val id = viewModel?.currentChannel?.value?.channelEntity?.id ?: 0
                channelId = ""
                channelName = viewModel?.currentChannel?.value?.channelEntity?.name ?: ""
                if (id != 0) {
                    channelId = id.toString()
                }
            } catch (e: Exception) {
                channelId = null
            }
        } catch (e: Exception) {
            url = null
        }
        // The "_#_label" suffix is removed so the error event carries the bare address.
        var sourceUrl = url
        if (sourceUrl != null && sourceUrl.contains("_#_")) {
            sourceUrl = sourceUrl.split("_#_")[0]
        }
        viewModel?.playState?.value = state
        when (state) {
            // error
            -1 -> {
                // Replaces any pending 153 with one 15 s later, so repeated errors do not stack
                // failovers.
                handler.removeMessages(153)
                val message = Message.obtain()
                message.what = 153
                handler.sendMessageDelayed(message, 15_000L)
                reportEvent(
                    "ZB_STATE_ERROR",
                    channelId,
                    sourceUrl
                )
            }
            // idle, preparing, paused, buffering
            0, 1, 4, 6 -> {
                viewModel?.playReady?.value = false
                // For live streams, preparing, paused and buffering arm the buffer timeout and
                // cancel the pending URL report (85); in replay only preparing arms it. If neither
                // prepared, playing nor buffered arrives within bufferTimeoutMs (15000 for an
                // ordinary http line), sendBufferTimeout posts 153 and the next source is tried.
                if ((state == 1 || state == 4 || state == 6) && isLive) {
                    handler.removeMessages(85)
                    AppLog.info("PlayerActivity====>", "bufferTimeOut===>$bufferTimeoutMs")
                    scheduleBufferTimeout(bufferTimeoutMs)
                }
                if (!isLive && state == 1) {
                    scheduleBufferTimeout(bufferTimeoutMs)
                }
                // Passes the channel id as the key, so watch time of the previous channel is
                // reported as soon as a different channel starts loading.
                reportStateTime(channelId, channelName)
            }
            // prepared
            2 -> {
                // Applies the saved scale once the stream is prepared, overriding the type set
                // when the player was created.
                val scale = screenScale
                if (scale != null) {
                    applyScreenScale(scale)
                }
                handler.removeCallbacks(bufferTimeoutTask)
                scheduleLoadingHide()
            }
            // playing
            3 -> {
                viewModel?.playReady?.value = true
                handler.removeCallbacks(bufferTimeoutTask)
                scheduleLoadingHide()
                // After 10 s of live playing, message 85 reports the encoded line URL to the view
                // model; a loading state before then removes it.
                if (isLive && isPlaying) {
                    handler.sendEmptyMessageDelayed(85, 10_000L)
                }
                try {
                    val playingUrl = urls?.get(lineIndex)
                    if (!TextUtils.isEmpty(channelId))
                        reportEvent(
                            "ZB_STATE_PLAYING",
                            channelId,
                            playingUrl
                        )
                } catch (e: Exception) {
                }
                // Starts the watch-time clock for this channel; an empty id is stored under ""
                // too.
                if (channelId != null) {
                    stateTimestamps[channelId] = System.currentTimeMillis()
                }
            }
            // playback completed
            5 -> {
                // Finished catch-up playback drops the replay list, switches to live mode and
                // plays the current channel's live lines.
                if (!isLive) {
                    ToastUtils.showShort("当前节目已经回看完，正为您切换到直播！")
                    viewModel?.replayEpgList?.value = null
                    viewModel?.isLiveMode?.value = true
                    try {
                        playCurrentChannel()
                    } catch (e2: Throwable) {
                    }
                } else {
                    // A live stream that ends is handled like a stall: after bufferTimeoutMs,
                    // message 153 moves to the next source.
                    AppLog.info("PlayerActivity====>", "bufferTimeOut===>$bufferTimeoutMs")
                    scheduleBufferTimeout(bufferTimeoutMs)
                }
            }
            // buffered
            7 -> {
                // Buffering has finished, so readiness is restored and the stall timeout
                // cancelled.
                viewModel?.playReady?.value = true
                sendMessageWhat(17)
                handler.removeCallbacks(bufferTimeoutTask)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        AppLog.info("PlayerActivity====>", "-----onResume")
        PollingService.pollingEnabled.set(true)
        viewModel?.onPageResume()
        // Restarts only when a URL exists, the player is idle and a pause happened since the last
        // restart. With no URL, the line index goes back to 0 so the next play starts at the first
        // line.
        if (currentUrl.isNotBlank()) {
            val player = binding?.videoView
            if (player != null && !player.isPlaying && resumeRestartNeeded) {
                startPlayback()
                resumeRestartNeeded = false
            }
        }
        if (currentUrl.isBlank()) {
            lineIndex = 0
        }
    }

    override fun onStop() {
        super.onStop()
        AppLog.info("PlayerActivity====>", "-----onStop")
    }

    /**
     * Thin reads of the video view that return false or 0 before the binding exists.
     */
    val isPlaying: Boolean get() {
        return binding?.videoView?.isPlaying ?: false
    }

    val currentPosition: Long get() {
        return binding?.videoView?.currentPosition ?: 0L
    }

    val duration: Long get() {
        return binding?.videoView?.duration ?: 0L
    }

    fun seekTo(position: Long) {
        binding?.videoView?.seekTo(position)
    }

    /**
     * Always returns true; starting goes through startVideo, which swallows player errors.
     */
    fun togglePlayPause(): Boolean {
        if (isPlaying) {
            binding?.videoView?.pause()
            AppLog.error("togglePlay----pause")
        } else {
            startVideo()
            AppLog.error("togglePlay----start")
        }
        return true
    }


    private fun urlParser(): UrlParser {
        return parser
    }

    private fun releasePlayer() {
        try {
            binding?.videoView?.release()
        } catch (e: Exception) {
            AppLog.debug(Log.getStackTraceString(e))
        }
    }

    /**
     * Cache cleaning runs only when appState is above 10, which the exit confirmation sets (11)
     * just before calling this.
     */
    private fun releaseMemory() {
        if (KKBaseApplication.appState.get() > 10) {
            CacheCleaner.clean()
        }
    }

    /**
     * Runs the first sample immediately. updateTrafficSpeed then reposts the same Runnable every
     * 2000 ms, even after a failed sample, until the exit path clears all handler callbacks.
     */
    private fun startTrafficMonitor() {
        trafficTask = Runnable { updateTrafficSpeed() }
        handler.postDelayed(trafficTask, 0L)
    }

    private fun updateTrafficSpeed() {
        try {
            // The first sample only records a baseline. Later samples show the bytes received since
            // the previous sample (2 s ago) per second in KB: a 409600-byte difference shows "200KB/S".
            if (lastTrafficBytes == 0L) {
                lastTrafficBytes = TrafficStats.getTotalRxBytes()
            } else {
                val current = TrafficStats.getTotalRxBytes()
                val rxBytes = current - lastTrafficBytes
                viewModel?.netSpeed?.value = "${rxBytes / 1024 / 2}KB/S"
                lastTrafficBytes = current
            }
        } catch (e: Exception) {
        }
        handler.postDelayed(trafficTask, 2000L)
    }

    /**
     * Empty labels and any label not matched below end up as mode 3.
     */
    private fun applyScreenScale(scale: String?) {
        var scaleKey: String? = scale
        if (TextUtils.isEmpty(scaleKey)) {
            scaleKey = "全屏"
        }
        // VideoView scale types: 0 default, 1 16:9, 2 4:3, 3 match parent
        val mode = when (scaleKey) {
            "原始" -> 0
            "16:9" -> 1
            "4:3" -> 2
            else -> 3
        }
        binding?.videoView?.setScreenScaleType(mode)
    }

    /**
     * Builds the settings groups and the right-hand option list for group sIndex, preselects the
     * current value, and installs selection and click listeners. It is rebuilt whenever the
     * highlighted group changes, and it must run once before the left menu adapter is filled,
     * because that adapter takes settingMenuItems.
     */
    private fun populateSettingMenu(sIndex: Int) {
        val history = SettingItem(StringUtils.getString(R.string.setting_lines))
        val currentUrlSource = viewModel?.currentChannel?.value
        val lines = currentUrlSource?.urls ?: ArrayList<String>()
        val backLines = currentUrlSource?.backUrls ?: ArrayList<String>()
        // Line labels are 1-based. In live mode they use the _#_ label when present; otherwise
        // plain lines of the custom category get no suffix and other plain lines get "(720p)". In
        // replay, backUrls are listed with the same _#_ rule and "(720p)" otherwise.
        if (viewModel?.isLiveMode?.value ?: true) {
            var index = 0
            for (line in lines) {
                index++
                if (line.contains("_#_")) {
                    val parts = line.split("_#_")
                    history.mRightList.add("线路" + index + "(" + parts[1] + ")")
                } else {
                    val cid = currentUrlSource?.channelEntity?.cid
                    val curCid = viewModel?.customCid?.value
                    if (cid == curCid) {
                        history.mRightList.add("线路" + index)
                    } else {
                        history.mRightList.add("线路" + index + "(720p)")
                    }
                }
            }
        } else {
            var index = 0
            for (line in backLines) {
                index++
                if (line.contains("_#_")) {
                    val parts = line.split("_#_")
                    history.mRightList.add("线路" + index + "(" + parts[1] + ")")
                } else {
                    history.mRightList.add("线路" + index + "(720p)")
                }
            }
        }

        val bfq = SettingItem(StringUtils.getString(R.string.setting_decoder))
        val decodeList = StringUtils.getStringArray(R.array.decoder_options)
        bfq.mRightList.addAll(decodeList)

        val screen = SettingItem(StringUtils.getString(R.string.setting_screen_scale))
        val screenList = StringUtils.getStringArray(R.array.screen_scale_options)
        screen.mRightList.addAll(screenList)

        val settingItem = SettingItem(StringUtils.getString(R.string.setting_province))
        viewModel?.provinces?.value?.let { settingItem.mRightList.addAll(it) }

        val begin = SettingItem(StringUtils.getString(R.string.setting_auto_start))
        val startList = StringUtils.getStringArray(R.array.auto_start_options)
        begin.mRightList.addAll(startList)

        val updown = SettingItem(StringUtils.getString(R.string.setting_up_down))
        val upDownList = StringUtils.getStringArray(R.array.up_down_options)
        updown.mRightList.addAll(upDownList)

        val del = SettingItem(StringUtils.getString(R.string.setting_hide_category))
        viewModel?.categoryNames?.value?.let { del.mRightList.addAll(it) }

        // The when blocks below depend on this order: 0 lines, 1 decoder, 2 screen scale, 3
        // province, 4 up/down, 5 hide category, 6 auto start, plus 7 "clear custom" only when
        // custom channels exist.
        val menuItems = ArrayList<SettingItem>()
        settingMenuItems = menuItems
        menuItems.add(history)
        menuItems.add(bfq)
        menuItems.add(screen)
        menuItems.add(settingItem)
        menuItems.add(updown)
        menuItems.add(del)
        menuItems.add(begin)

        val customCount = viewModel?.getCustomChannelCount()
        if (customCount != null && customCount > 0) {
            settingMenuItems?.add(SettingItem("清除自定义"))
        }

        settingListView = settingsBinding?.lvSettingOptions
        // Group 5 shows categories through their own adapter. settingOptionAdapter keeps the
        // previous group's adapter, so the selection calls below do not touch this list.
        if (sIndex == 5) {
            val categories = viewModel?.categories?.value
            if (categories != null) {
                val adapter = ChannelCategoryAdapter(categories)
                categoryAdapter = adapter
                settingListView?.setAdapter(adapter)
            }
        } else {
            // Any other group lists its option strings. An index with no item, such as 7 without
            // custom channels, throws here and is only logged.
            try {
                val items = settingMenuItems
                if (items != null) {
                    val rightList = items[sIndex].mRightList
                    settingOptionAdapter = SettingOptionAdapter(this, rightList)
                    val leftValue = items[sIndex].mLeftValue
                    if (leftValue != null) {
                        settingOptionAdapter?.setLeftValue(leftValue)
                    }
                    settingListView?.setSelection(0)
                    settingListView?.setAdapter(settingOptionAdapter)
                }
            } catch (e: Exception) {
                AppLog.debug(Log.getStackTraceString(e))
            }
        }

        when (sIndex) {
            // The highlight mirrors current state: the playing line, the decoder position, and the
            // mappings explained in the cases below.
            0 -> settingOptionAdapter?.setSelectedIndex(lineIndex)
            1 -> settingOptionAdapter?.setSelectedIndex(decodeMode)

            6 -> {
                // Auto start on selects position 0 and off selects 1, the same mapping the click
                // handler uses.
                settingOptionAdapter?.setSelectedIndex(if (!autoStart) 1 else 0)
            }
            2 -> {
                val screenValue = AppStorage.getInstance()?.get("screenScale", "")
                val screenArray = StringUtils.getStringArray(R.array.screen_scale_options)
                if (TextUtils.isEmpty(screenValue)) {
                    settingOptionAdapter?.setSelectedIndex(0)
                } else {
                    // A stored label missing from the array falls back to the index of "原始". An
                    // empty value highlights position 0.
                    val index = screenArray?.indexOf(screenValue)
                    if (index != null) {
                        settingOptionAdapter?.setSelectedIndex(
                            if (index != -1) index else screenArray.indexOf(
                                "原始"
                            )
                        )
                    }
                }
            }
            3 -> {
                // With no saved province, nothing is highlighted. A saved province absent from the
                // list yields indexOf -1, which is passed on unchanged.
                val province = AppStorage.getInstance()?.get("provSet", "")
                if (!TextUtils.isEmpty(province)) {
                    val provinceList = viewModel?.provinces?.value
                    val index = provinceList?.indexOf(province)
                    if (index != null) {
                        settingOptionAdapter?.setSelectedIndex(index)
                    }
                }
            }

            4 -> {
                // Reversed direction highlights position 0 and normal direction highlights 1.
                val up = !reverseUpDown
                settingOptionAdapter?.setSelectedIndex(if (up) 1 else 0)
            }
        }

        // Any movement within the options list pushes the 6 s auto-dismiss back.
        settingListView?.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                scheduleSettingPopupDismiss()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        })

        // Replaced on every call, so clicks always act on the group populated last.
        settingListView?.setOnItemClickListener { _, _, position, _ ->
            when (sIndex) {
                0 -> {
                    // Picking a line replays the current channel on it; playCurrentChannel resets
                    // an out-of-range index to 0.
                    lineIndex = position
                    try {
                        playCurrentChannel()
                    } catch (e: Throwable) {
                    }
                    settingOptionAdapter?.setSelectedIndex(position)
                }

                1 -> {
                    // Restarts the current URL with the new decoder before persisting the choice.
                    decodeMode = position
                    try {
                        startPlayback()
                    } catch (e: Exception) {
                        AppLog.error(Log.getStackTraceString(e))
                    }
                    settingsStore.save("DECODE", decodeMode)
                    settingOptionAdapter?.setSelectedIndex(decodeMode)
                }

                6 -> {
                    // Position 0 turns auto start on and any other position turns it off.
                    autoStart = position == 0
                    settingsStore.save("autoStart", autoStart)
                    settingOptionAdapter?.setSelectedIndex(if (!autoStart) 1 else 0)
                }

                2 -> {
                    // The clicked label is applied right away and stored under "screenScale",
                    // where onPlayStateChanged picks it up on the next prepared state.
                    val item = settingListView?.adapter?.getItem(position)
                    if (item != null) {
                        val scale = item as String
                        applyScreenScale(scale)
                        screenScale = scale
                        AppStorage.getInstance()?.put("screenScale", item)
                    }
                    settingOptionAdapter?.setSelectedIndex(position)
                }

                3 -> {
                    // The chosen province is toasted and saved under "provSet", then
                    // refreshProvinceAndData rebuilds the channel data for it.
                    provinceSetting = AppStorage.getInstance()?.get("provSet", "")
                    val province = settingMenuItems?.get(sIndex)?.mRightList?.get(position)
                    selectedProvince = province
                    if (province != null) {
                        val message = String.format(StringUtils.getString(R.string.province_set_toast), province)
                        ToastUtils.showShort(message)
                    }
                    selectedProvince?.let {
                        settingsStore.save("provSet", it)
                        settingOptionAdapter?.setSelectedIndex(position)
                    }
                    refreshProvinceAndData()
                }

                4 -> {
                    // Position 0 reverses up/down, matching the preselection rule above.
                    reverseUpDown = position == 0
                    settingsStore.save("reverseUD", reverseUpDown)
                    settingOptionAdapter?.setSelectedIndex(if (!reverseUpDown) 1 else 0)
                }

                5 -> {
                    try {
                        // Toggles a category's hidden flag. Hiding is refused for the playing
                        // channel's category (its cid, or its sub_cid parsed as a number), but
                        // unhiding is always allowed. A non-numeric sub_cid makes parseInt throw,
                        // and the outer catch drops the click silently.
                        val data = categoryAdapter?.getCategories() ?: return@setOnItemClickListener
                        val item = data[position]
                        val hide = item.isHide
                        val hidden = hide != null && hide != false
                        val currentChannel = viewModel?.currentChannel?.value?.channelEntity
                            ?: return@setOnItemClickListener
                        val notHidden = !(hide != null && hide != false)
                        if (currentChannel.cid == item.id && notHidden) {
                            ToastUtils.showShort("当前播放频道分类无法屏蔽")
                            return@setOnItemClickListener
                        }
                        val channelSubId = currentChannel.sub_cid
                        if (!TextUtils.isEmpty(channelSubId)) {
                            val subId = Integer.parseInt(channelSubId)
                            val curSubId = item.id
                            if (curSubId != null && subId == curSubId && notHidden) {
                                ToastUtils.showShort("当前播放频道分类无法屏蔽")
                                return@setOnItemClickListener
                            }
                        }
                        // The CCTV and satellite categories can never be toggled, in either
                        // direction.
                        val cctvId = viewModel?.cctvCategoryId?.value
                        if (cctvId != null && item.id == cctvId) {
                            ToastUtils.showShort("央视分类无法屏蔽")
                            return@setOnItemClickListener
                        }
                        val satelliteId = viewModel?.satelliteCategoryId?.value
                        if (satelliteId != null && item.id == satelliteId) {
                            ToastUtils.showShort("卫视分类无法屏蔽")
                            return@setOnItemClickListener
                        }
                        // The new flag is persisted, the channel list is reloaded, and only the
                        // clicked row is redrawn.
                        data[position].isHide = !hidden
                        viewModel?.setCategoryHidden(item.id, data[position].isHide)
                        viewModel?.reloadChannels()
                        categoryAdapter?.refreshItem(position)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    private fun buildLocalChannelUrl(url: String?, port: String): String {
        val uri = Uri.parse(url)
        val builder = StringBuilder()
        builder.append("http://127.0.0.1:").append(port)
        var result = builder.toString() + "/" + uri.lastPathSegment
        builder.append("/cmd.xml?cmd=switch_chan&server=")
            .append(uri.host)
            .append(":")
            .append(uri.port)
            .append("&id=")
        // The URL must have a path segment, or this throws. A segment without a dot, such as
        // "abc", is used whole as the id and the returned URL gets ".ts" appended.
        val last = uri.lastPathSegment!!
        val dot = last.indexOf(".")
        if (dot != -1) {
            builder.append(last.substring(0, dot))
        } else {
            builder.append(last)
            result += ".ts"
        }
        if (uri.query != null) {
            builder.append("&" + uri.query)
        }
        // The switch command goes out as a side effect; only the stream URL is returned to the
        // caller.
        HttpRequest.send(builder.toString())
        return result
    }

    /**
     * Opens the right-edge settings popup. A fresh binding is inflated on each call, and the
     * method gives up with a toast when the current channel has no live URLs. Every scroll,
     * selection or click restarts the 6 s auto-dismiss.
     */
    private fun showSettingsMenu() {
        settingMenuPosition = 0
        val inflater = LayoutInflater.from(this)
        settingsBinding = DataBindingUtil.inflate(inflater, R.layout.settings, null, false)
        val urlsList = viewModel?.currentChannel?.value?.urls ?: ArrayList<String>()
        if (urlsList.isEmpty()) {
            ToastUtils.showShort("地址为空")
            return
        }
        val settings = settingsBinding ?: return
        settingView = settings.root
        settingMenuList = settings.rvSettingRightList
        // Listeners on both lists make any scroll count as activity, so the popup stays open while
        // the user browses.
        settings.layoutSettings.viewTreeObserver?.addOnGlobalFocusChangeListener(this)
        settings.lvSettingOptions.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {}
            override fun onScroll(
                view: AbsListView?,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int
            ) {
                scheduleSettingPopupDismiss()
            }
        })
        settings.rvSettingRightList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scheduleSettingPopupDismiss()
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        // Posted so that it runs after layout; it selects the saved group (0 at this point) and
        // gives the left list focus.
        settingMenuList.post {
            settings.settingIndicator.visibility = View.INVISIBLE
            settingMenuList.setSelectedPosition(settingMenuPosition)
            settingMenuList.requestDefaultFocus()
        }
        try {
            populateSettingMenu(0)
        } catch (e: Exception) {
        }

        // Filled from the settingMenuItems built by populateSettingMenu(0) just above; stable ids
        // keep the focused row steady across updates.
        val menuAdapter = SettingMenuAdapter()
        settingMenuAdapter = menuAdapter
        menuAdapter.setHasStableIds(true)
        menuAdapter.setData(settingMenuItems)
        settingMenuList.setAdapter(settingMenuAdapter)
        // When the left column loses focus, focus moves to the options list so D-pad right lands
        // on the options.
        settingMenuList.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                settingListView?.requestFocus()
                settingListView?.requestLayout()
            }
        }
        settingMenuList.setOnItemListener(object : TvRecyclerView.OnItemListener {
            override fun onItemPreSelected(parent: TvRecyclerView?, itemView: View?, position: Int) {
            }

            // Highlighting a group rebuilds its options. Group 7 ("clear custom") has no options,
            // so the list is hidden for it.
            override fun onItemSelected(parent: TvRecyclerView?, itemView: View?, position: Int) {
                if (position == 7) {
                    settingListView?.setVisibility(View.INVISIBLE)
                } else {
                    settingListView?.post { settingListView?.setVisibility(View.VISIBLE) }
                }

                try {
                    populateSettingMenu(position)
                } catch (e: Exception) {
                    AppLog.debug(Log.getStackTraceString(e))
                }
                settingMenuPosition = position
                settingListView?.setSelect(0, 0)

                scheduleSettingPopupDismiss()
            }

            // -1 means no row and is ignored. Clicking group 7 closes the popup and opens the
            // clear-custom confirmation.
            override fun onItemClick(parent: TvRecyclerView?, itemView: View?, position: Int) {
                if (position == -1) {
                    return
                }
                if (position == 7) {
                    settingListView?.setVisibility(View.INVISIBLE)
                    settingPopup?.dismiss()
                    openDeleteDialog()
                } else {
                    settingListView?.post {
                        settingListView?.setVisibility(View.VISIBLE)
                    }
                }

                try {
                    populateSettingMenu(position)
                } catch (e: Exception) {
                }
                settingMenuPosition = position
                settingListView?.setSelect(0, 0)
                scheduleSettingPopupDismiss()
            }

            override fun onItemLongClick(parent: TvRecyclerView?, itemView: View?, position: Int): Boolean {
                return true
            }

        }
        )

        // -2 and -1 are WRAP_CONTENT and MATCH_PARENT, so the popup is as wide as its content and
        // as tall as the screen, anchored at the END edge. The transparent background, focusable
        // and outside-touchable settings let keys reach the popup and outside taps close it.
        val popup = PopupWindow(
            settingView,
            -2,
            -1
        )
        settingPopup = popup
        popup.setBackgroundDrawable(ColorDrawable(0))
        popup.setFocusable(true)
        popup.setOutsideTouchable(true)
        popup.update()

        popup.showAtLocation(binding?.playerRoot, Gravity.END, 0, 0)
        scheduleSettingPopupDismiss()
    }

    /**
     * Confirmation for deleting custom channels. It is refused while a channel of the custom
     * category is playing; otherwise clearCustom(0) runs and the channel list reloads.
     */
    private fun openDeleteDialog() {
        val dlg = CommonDialog.Builder(this)
        dlg.setContent(StringUtils.getString(R.string.clear_custom_content))
        dlg.setIconRes(R.mipmap.dialog_icon)
        dlg.setCancelable(true)
        dlg.setCanceledOnTouchOutside(true)
        dlg.setPositiveText(StringUtils.getString(R.string.dialog_positive))
        dlg.setNegativeText(StringUtils.getString(R.string.dialog_negative))
        dlg.setTitle(StringUtils.getString(R.string.clear_custom_title))
        dlg.setCallback { diag, action ->
            if (action == CommonDialog.DialogAction.POSITIVE) {
                diag.dismiss()
                val chEntity = viewModel?.currentChannel?.value?.channelEntity ?: return@setCallback
                val curCid = chEntity.cid
                val defaultCid: Int? = viewModel?.customCid?.value

                if (curCid == defaultCid) {
                    ToastUtils.showShort("当前正在播放自定义频道，无法清除！")
                } else {
                    viewModel?.clearCustom(0)
                    viewModel?.reloadChannels()
                    ToastUtils.showShort("删除自定义成功")
                }
            } else {
                diag.dismiss()
            }
        }
        dlg.build().showDialog()
    }

    override fun initParam() {
    }

    /**
     * Returns true, after releasing the player, when a live, non-custom channel is flagged
     * forbidden; callers then skip playback. Custom-category channels and replay mode always clear
     * the forbidden flag and return false.
     */
    private fun handleChannelChange(entity: ChannelEntity, liveFlag: Boolean): Boolean {
        val cid = entity.cid
        val customCid = viewModel?.customCid?.value
        val notCustom = cid != customCid
        AppLog.info("PlayerActivity====>", notCustom)
        AppLog.info("PlayerActivity====>", liveFlag)
        if (notCustom && liveFlag) {
            val forbidden = viewModel?.isForbidChannel(entity.id) == true
            AppLog.info("PlayerActivity====>", forbidden)
            viewModel?.isForbidden?.value = forbidden
            if (forbidden) {
                releasePlayer()
                return true
            }
        } else {
            viewModel?.isForbidden?.value = false
        }
        return false
    }

    /**
     * Starts the player for currentUrl, resolving it first when needed. Scheme and embedded flags
     * choose the decoder, an @@...@@ block becomes request headers, and URLs that need parsing are
     * resolved asynchronously and fed back into this same method. Parse failures report an event
     * and schedule a line switch 5 s later.
     */
    @SuppressLint("WrongConstant")
    private fun startPlayback() {
        if (currentUrl.isBlank()) {
            ToastUtils.showShort("播放错误，请换台")
            return
        }
        // The old player is released and any pending auto-switch cancelled first, so a manual
        // restart is not followed by a stale failover.
        releasePlayer()
        handler.removeCallbacks(autoSwitchTask)
        // rtsp and rtmp URLs are never given to the system or Exo player; modes 0 and 3 become Ijk
        // mode 1 for them.
        var mode = decodeMode
        if ((mode == 3 || mode == 0) &&
            (currentUrl.startsWith("rtsp") || currentUrl.startsWith("rtmp"))
        ) {
            mode = 1
        }
        val headers: MutableMap<String, String> = LinkedHashMap()
        if (currentUrl.startsWith("http", true)
            || currentUrl.startsWith("https", true)
        ) {
            // request headers are embedded in the url as @@key=value@key=value@@
            if (currentUrl.indexOf("@@") > 0) {
                val extraStr = currentUrl.substring(currentUrl.indexOf("@@") + 2)
                val extras = Regex("@").split(extraStr.substring(0, extraStr.indexOf("@@")), 0)
                    .toTypedArray()
                if (extras.isNotEmpty()) {
                    for (entry in extras) {
                        // Only the first "=" separates key from value, so "k=a=b" gives value
                        // "a=b".
                        val key = Regex("=").split(entry, 0).toTypedArray()[0]
                        val value = entry.substring(key.length + 1)
                        headers[key] = value
                    }
                }
                // The default User-Agent is added only if the text "User-Agent" appears nowhere in
                // the URL. Plain http(s) URLs without a block always get it.
                if (!currentUrl.contains("User-Agent")) {
                    headers["User-Agent"] = "AppleCoreMedia/1.0.0.9A405 (iPad; U; CPU OS 5_0_1 like Mac OS X; zh_cn)"
                }
                currentUrl = Regex("@@.*?@@").replace(currentUrl, "")
            } else {
                headers["User-Agent"] = "AppleCoreMedia/1.0.0.9A405 (iPad; U; CPU OS 5_0_1 like Mac OS X; zh_cn)"
            }
        }
        // An explicit decode flag in the URL overrides both the setting and the rtsp/rtmp rule:
        // media maps to 0, ijk0 to 1 and ijk1 to 2.
        if (currentUrl.contains("&decode=media")) {
            currentUrl = currentUrl.replace("&decode=media", "")
            mode = 0
        } else if (currentUrl.contains("&decode=ijk0")) {
            currentUrl = currentUrl.replace("&decode=ijk0", "")
            mode = 1
        } else if (currentUrl.contains("&decode=ijk1")) {
            currentUrl = currentUrl.replace("&decode=ijk1", "")
            mode = 2
        }
        if (currentUrl.isBlank()) {
            return
        }
        // Becomes the text "null" when there is no current channel, and is used in parse-error
        // reports.
        val channelId = viewModel?.currentChannel?.value?.channelEntity?.id.toString()
        if (UrlValidator.needsParse(currentUrl)) {
            urlParser().parse(currentUrl, object : UrlParser.Callback {
                override fun onSuccess(url: String) {
                    currentUrl = url
                    try {
                        // Re-entering with the resolved URL runs header extraction and decoder
                        // choice again on it.
                        startPlayback()
                    } catch (e: Exception) {
                        AppLog.error(Log.getStackTraceString(e))
                    }
                }

                override fun onError() {
                    reportEvent(
                        "ZB_STATE_PARSE_ERROR",
                        channelId,
                        currentUrl
                    )
                    scheduleAutoSwitch()
                    AppLog.info("PlayerActivity====>", "2---moveRight")
                }
            })
        } else if (currentUrl.startsWith("htmlplay://")) {
            // A detached 1x1 WebView is used for parsing. On either outcome it stops loading,
            // disables JavaScript, and is destroyed in a later handler turn rather than inside its
            // own callback.
            val webParser = WebView(applicationContext)
            webParser.layoutParams = ViewGroup.LayoutParams(1, 1)
            urlParser().parseHtml(currentUrl, webParser, object : UrlParser.Callback {
                override fun onSuccess(url: String) {
                    webParser.stopLoading()
                    webParser.settings?.javaScriptEnabled = false
                    handler.postDelayed(Runnable { webParser.destroy() }, 0L)
                    currentUrl = url
                    try {
                        startPlayback()
                    } catch (e: Exception) {
                        AppLog.error(Log.getStackTraceString(e))
                    }
                }

                override fun onError() {
                    reportEvent(
                        "ZB_STATE_PARSE_ERROR",
                        channelId,
                        currentUrl
                    )
                    webParser.stopLoading()
                    webParser.settings?.javaScriptEnabled = false
                    handler.postDelayed(Runnable { webParser.destroy() }, 0L)
                    scheduleAutoSwitch()
                }
            })
        } else {
            AppLog.error("codec-->$mode")
            if (mode == 1 || mode == 2) {
                // Mode 1 configures the Ijk factory with transport 0 and mode 2 with transport 1;
                // the factory is also told whether the URL is rtsp.
                val transportMode = if (mode == 1) 0 else 1
                try {
                    binding?.videoView?.setUrl(currentUrl, headers)
                    val factory = IjkPlayerFactory.getInstance()
                    factory.configure(transportMode, currentUrl.startsWith("rtsp"))
                    binding?.videoView?.setPlayerFactory(factory)
                    startVideo()
                } catch (e: Exception) {
                    AppLog.error(Log.getStackTraceString(e))
                }
            } else if (mode == 3) {
                try {
                    binding?.videoView?.setUrl(currentUrl, headers)
                    binding?.videoView?.setPlayerFactory(ExoMediaPlayerFactory.create())
                    startVideo()
                } catch (e: Exception) {
                    AppLog.error(Log.getStackTraceString(e))
                }
            } else {
                try {
                    binding?.videoView?.setUrl(currentUrl, headers)
                    binding?.videoView?.setPlayerFactory(SystemPlayerFactory.create())
                    // The system player starts at scale type 3; the saved scale replaces it when
                    // the prepared state arrives.
                    binding?.videoView?.setScreenScaleType(3)
                    startVideo()
                } catch (e: Exception) {
                    AppLog.error(Log.getStackTraceString(e))
                }
            }
        }
    }

    private fun startPlaybackSafely() {
        try {
            startPlayback()
        } catch (e: Exception) {
            AppLog.error(Log.getStackTraceString(e))
        }
    }

    /**
     * Logs the event and forwards it to EventReporter; ext1 and ext2 default to empty strings.
     */
    private fun reportEvent(key: String, value: String?, ext1: String? = "", ext2: String? = "") {
        AppLog.info("PlayerActivity====>", "key==>$key==value==$value==ext1==$ext1==ext2==$ext2")
        EventReporter.report(this, key, value, ext1, ext2, "5.0.5")
    }

    /**
     * The channel list dialog is created once and reused, and its callbacks are reattached on each
     * call. Choosing a channel in it closes it, reloads the EPG and plays via reloadChannel, which
     * re-derives channelIndex from the last-played record.
     */
    private fun showChannelMenu() {
        if (channelMenuDialog == null) {
            channelMenuDialog = ChannelMenuDialog()
        }
        val dialog = channelMenuDialog
        if (dialog != null && dialog.r()
            && com.blankj.utilcode.util.ActivityUtils.isActivityAlive(this)
        ) {
            dialog.dismiss()
        }
        // Focus movement inside the dialog restarts the 6 s auto-dismiss.
        channelMenuDialog?.setFocusCallback {
            scheduleChannelMenuDismiss()
        }
        channelMenuDialog?.setCategoryChangeCallback {
            viewModel?.refreshChannelMenu()
        }
        channelMenuDialog?.setChannelSwitchCallback {
            val current = channelMenuDialog
            if (current != null && current.r()
                && com.blankj.utilcode.util.ActivityUtils.isActivityAlive(this@PlayerActivity)
            ) {
                current.dismiss()
            }
            loadEpgInBackground()
            reloadChannel()
        }

        channelMenuDialog?.let {
            it.y(Gravity.START)
            it.x(true)
            it.w(0.0f)
            if (!it.r()) {
                it.show(supportFragmentManager, "showChannelListDialog")
            }
        }

        scheduleChannelMenuDismiss()
    }

    /**
     * Debounced: each call removes the pending dismissal and posts it again, so the menu closes 6
     * s after the last interaction.
     */
    private fun scheduleChannelMenuDismiss() {
        if (channelMenuDismissTask != null) {
            handler.removeCallbacks(channelMenuDismissTask)
        } else {
            channelMenuDismissTask = Runnable { dismissChannelMenu() }
        }
        handler.postDelayed(channelMenuDismissTask, 6000L)
    }

    private fun dismissChannelMenu() {
        channelMenuDialog?.dismiss()
    }

    /**
     * EPG is loaded only in live mode, on a pool thread; replay mode returns at once.
     */
    private fun loadEpgInBackground() {
        val live = viewModel?.isLiveMode?.value ?: true
        if (!live) {
            return
        }
        ThreadPools.getInstance().getExecutor().execute { fetchEpgInfo() }
    }

    /**
     * Runs off the main thread, so LiveData is set with postValue and views are updated through
     * runOnUiThread. It builds "current" and "next" labels from the EPG entry covering the network
     * time, with a fixed no-info text when an entry or its title is missing.
     */
    private fun fetchEpgInfo() {
        viewModel?.showBottomInfo?.postValue(true)
        val chEntity = viewModel?.currentChannel?.value?.channelEntity
        if (chEntity != null) {
            try {
                val epgInfo = EpgInfo()
                epgInfo.showNum = chEntity.showNum.toString()
                epgInfo.channelName = chEntity.name

                val nowSec = NetTimeUtils.getNwTime()
                val nowEpg = viewModel?.getCurrentEpg(chEntity.id, nowSec.toLong())
                var nextEpg: EpgEntity? = null
                val noInfoText = "该时段无节目信息"
                // The next programme is looked up from the current entry's end time, so a current
                // entry without an end gives no-info for both lines.
                if (nowEpg?.et != null && nowEpg.t != null) {
                    nextEpg = viewModel?.getNextEpg(chEntity.id, nowEpg.et)
                    epgInfo.currentEpg = nowEpg.t
                    epgInfo.nextEpg = nextEpg?.t ?: noInfoText
                } else {
                    epgInfo.currentEpg = noInfoText
                    epgInfo.nextEpg = noInfoText
                }

                val curText = epgInfo.currentEpg ?: noInfoText
                val curLabel = String.format(StringUtils.getString(R.string.epg_current), curText)
                val nextText = epgInfo.nextEpg ?: noInfoText
                val nextLabel = String.format(StringUtils.getString(R.string.epg_next), nextText)

                runOnUiThread { updateEpgViews(chEntity, nextLabel, curLabel) }

                // Network time is in seconds; multiplying by 1000 gives millis, formatted as
                // HH:mm, e.g. 20:05.
                val nowTime = NetTimeUtils.getNwTime()
                val timeStr = TimeUtils.millis2String(
                    nowTime.toLong() * 1000L,
                    SimpleDateFormat("HH:mm", Locale.CHINA)
                )
                viewModel?.currentTime?.postValue(timeStr)
            } catch (e: Exception) {
            }
        }
        // Runs even when no channel is set, so the bottom info always hides 6 s after a fetch.
        runOnUiThread { scheduleLoadingHide() }
    }

    /**
     * Forces the bottom group visible and fills number, name, next and current programme.
     */
    private fun updateEpgViews(channel: ChannelEntity, nextEpg: String, curEpg: String) {

        binding?.groupBottomInfo?.visibility = View.VISIBLE
        binding?.groupBottomInfo?.requestLayout()
        binding?.layoutBottomInfo?.tvShowNum?.apply {

            text = channel.showNum.toString()
        }
        binding?.layoutBottomInfo?.tvChannelName?.apply {

            text = channel.name
        }
        binding?.layoutBottomInfo?.tvNextEpg?.apply {

            text = nextEpg
        }
        binding?.layoutBottomInfo?.tvCurrentEpg?.apply {

            text = curEpg
        }
    }

    /**
     * Debounced like the other schedule methods: the info bar hides 6 s after the last call.
     */
    private fun scheduleLoadingHide() {
        if (loadingHideTask == null) {
            loadingHideTask = Runnable { hideLoading() }
        } else {
            handler.removeCallbacks(loadingHideTask)
        }
        handler.postDelayed(loadingHideTask, 6000L)
    }

    private fun hideLoading() {
        viewModel?.showBottomInfo?.value = false
    }

    /**
     * Handles message 85: reports the current line, URL-encoded, to the view model and removes any
     * further pending 85.
     */
    private fun parseCurrentLineUrl() {
        try {
            val line = urls?.get(lineIndex)
            if (line != null) {
                val parsed = UrlUtils.encodeUrl(line)
                viewModel?.reportPlayingUrl(parsed)
            }
            handler.removeMessages(85)
        } catch (e: Exception) {
            AppLog.error(Log.getStackTraceString(e))
        }
    }

    /**
     * After 5 s, switchToNextLine(false) runs. Because it is not a user action, the last line
     * moves on to the next channel instead of wrapping.
     */
    private fun scheduleAutoSwitch() {
        if (autoSwitchTask != null) {
            handler.removeCallbacks(autoSwitchTask)
        } else {
            autoSwitchTask = Runnable { onAutoSwitchTimeout() }
        }
        handler.postDelayed(autoSwitchTask, 5000L)
    }

    private fun onAutoSwitchTimeout() {
        switchToNextLine(false)
    }

    private fun showReplayDialog() {
        if (replayDialog == null) {
            replayDialog = ReplayDialog()
        }
        val dialog = replayDialog
        if (dialog != null) {
            if (dialog.r()) {
                dialog.dismiss()
            }
            dialog.y(Gravity.BOTTOM)
            dialog.x(true)
            dialog.w(0.0f)
            if (!dialog.r()) {
                dialog.show(supportFragmentManager, "showReplayDialog")
            }
            dialog.setSeekCallback {
                scheduleReplayDismiss()
            }
            dialog.setEpgClickCallback {
                lineIndex = 0
                viewModel?.replayEpg?.value = it
                viewModel?.isLiveMode?.value = false
                reloadChannel()

            }
            scheduleReplayDismiss()
        }
    }

    private fun scheduleReplayDismiss() {
        if (replayDismissTask == null) {
            replayDismissTask = Runnable { dismissReplayDialog() }
        } else {
            handler.removeCallbacks(replayDismissTask)
        }
        handler.postDelayed(replayDismissTask, 6000L)
    }

    private fun dismissReplayDialog() {
        replayDialog?.dismiss()
    }

    private fun scheduleSettingPopupDismiss() {
        if (settingPopupDismissTask != null) {
            handler.removeCallbacks(settingPopupDismissTask)
        } else {
            settingPopupDismissTask = Runnable { dismissSettingPopup() }
        }
        handler.postDelayed(settingPopupDismissTask, 6000L)
    }

    private fun dismissSettingPopup() {
        settingPopup?.dismiss()
    }

    private fun onRefreshEvent(event: RefreshEvent?) {
        viewModel?.reloadChannels()
    }

    /**
     * A null replay list means none was requested, so nothing happens; an empty list means this
     * programme has no catch-up.
     */
    private fun onReplayRequestEvent(event: PlayerRefreshEvent?) {
        val replayList = viewModel?.replayEpgList?.value
        if (replayList != null) {
            if (replayList.isNotEmpty()) {
                showReplayDialog()
            } else {
                ToastUtils.showShort("当前节目不支持回看")
            }
        }
    }

    /**
     * Acts only when the event names the current channel and live mode is on. Forbid flags the
     * channel and releases the player; lifting the ban replays it through reloadChannel.
     */
    private fun onForbidEvent(event: ForbidEvent?) {
        if (event == null) {
            return
        }
        try {
            val liveFlag = viewModel?.isLiveMode?.value ?: true
            var isSameChannel = false
            val currentChannel = viewModel?.currentChannel?.value?.channelEntity
            if (currentChannel != null) {
                val id = currentChannel.id
                val forbidChannel = event.channelId
                if (id != null && id == forbidChannel) {
                    isSameChannel = true
                }
            }
            if (isSameChannel) {
                if (event.isForbid) {
                    if (liveFlag) {
                        viewModel?.isForbidden?.value = true
                        releasePlayer()
                    }
                } else if (liveFlag) {
                    reloadChannel()
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Plays the event's URL directly on the current channel without changing channelIndex or
     * lineIndex.
     */
    private fun onPlayUrlEvent(event: PlayUrlEvent?) {
        val url = event?.url ?: return
        currentUrl = url
        startPlayback()
    }

    /**
     * Clears the province in the view model, reapplies the saved one if non-empty, then reloads
     * the channel list.
     */
    private fun refreshProvinceAndData() {
        try {
            viewModel?.clearProvince()
            val savedProvince = AppStorage.getInstance()?.get("provSet", "")
            if (savedProvince != null && !TextUtils.isEmpty(savedProvince)) {
                viewModel?.setProvince(savedProvince)
            }
            viewModel?.reloadChannels()
        } catch (e: Exception) {
            AppLog.error(Log.getStackTraceString(e))
        }
    }

    /**
     * Advances channelIndex with wrap-around (index 4 of 5 channels becomes 0), sets
     * currentChannel and saves it as last played, then picks the line. With the delay flag false
     * it also plays; key-down passes true and leaves playback to onKeyUp.
     */
    private fun moveNextChannel(delayFirstCallFinish: Boolean? = false) {
        try {
            val currentSource = viewModel?.channelType?.value ?: ""
            val channelList: ArrayList<ChannelEntity>? =
                if (currentSource == "save") viewModel?.getSavedChannels() else ArrayList()

            if ("save" == currentSource && channelList != null && channelList.size > 0) {
                if (channelIndex < channelList.size - 1) {
                    channelIndex++
                } else {
                    channelIndex = 0
                }
                val entity = channelList[channelIndex]
                viewModel?.currentChannel?.value = viewModel?.toChannelData(entity)
                PlayerSettings.saveLastPlayed(entity.cid, entity.id)
            } else {
                // Outside the saved list the channel type is cleared, so later list lookups use
                // channelList.
                viewModel?.channelType?.value = null
                val allList = viewModel?.channelList?.value
                if (allList != null) {
                    if (channelIndex < allList.size - 1) {
                        channelIndex++
                    } else {
                        channelIndex = 0
                    }
                    val entity = allList[channelIndex]
                    val chData = viewModel?.toChannelData(entity)
                    viewModel?.currentChannel?.value = chData
                    val cid = chData?.channelEntity?.cid
                    val id = chData?.channelEntity?.id
                    if (cid != null && id != null) {
                        PlayerSettings.saveLastPlayed(cid, id)
                    }
                }
            }
            prepareSource()
            if (delayFirstCallFinish == false) {
                try {
                    playCurrentChannel()
                } catch (e: Throwable) {
                    AppLog.debug(Log.getStackTraceString(e))
                }
            }
        } catch (e: Exception) {
            AppLog.error("movePre--->" + Log.getStackTraceString(e))
        }
    }

    /**
     * Mirror of moveNextChannel: index 0 wraps to size - 1. Playback starts only when the delay
     * flag is false and no exception occurred.
     */
    private fun movePreviousChannel(delayFirstCallFinish: Boolean? = false) {
        try {
            val currentSource = viewModel?.channelType?.value ?: ""
            val channelList: ArrayList<ChannelEntity>? =
                if (currentSource == "save") viewModel?.getSavedChannels() else ArrayList()

            if ("save" == currentSource && channelList != null && channelList.size > 0) {
                if (channelIndex > 0) {
                    channelIndex--
                } else {
                    channelIndex = channelList.size - 1
                }
                val entity = channelList[channelIndex]
                viewModel?.currentChannel?.value = viewModel?.toChannelData(entity)
                PlayerSettings.saveLastPlayed(entity.cid, entity.id)
            } else {
                viewModel?.channelType?.value = null
                val allList = viewModel?.channelList?.value
                if (allList != null) {
                    if (channelIndex > 0) {
                        channelIndex--
                    } else {
                        channelIndex = allList.size - 1
                    }
                    val entity = allList[channelIndex]
                    val chData = viewModel?.toChannelData(entity)
                    viewModel?.currentChannel?.value = chData
                    val cid = chData?.channelEntity?.cid
                    val id = chData?.channelEntity?.id
                    if (cid != null && id != null) {
                        PlayerSettings.saveLastPlayed(cid, id)
                    }
                }
            }
            prepareSource()
            if (delayFirstCallFinish != false) {
                return
            }
        } catch (e: Exception) {
            AppLog.error("movePre--->" + Log.getStackTraceString(e))
            return
        }
        try {
            playCurrentChannel()
        } catch (e: Throwable) {
        }
    }

    /**
     * Chooses the starting line in live mode: 0 by default, or the line equal to the channel's
     * decoded latest_url when there are several. Replay mode, and any failure, leave it at 0.
     */
    private fun prepareSource() {
        val live = viewModel?.isLiveMode?.value ?: true
        if (live) {
            lineIndex = 0
            try {
                val currentChannel = viewModel?.currentChannel?.value
                if (currentChannel != null && currentChannel.urls != null) {
                    handleChannelList(currentChannel)
                } else {
                    val currentSource = viewModel?.channelType?.value ?: ""
                    var list: ArrayList<ChannelEntity>? =
                        if (currentSource == "save") viewModel?.getSavedChannels() else ArrayList()
                    // Falls back to channelList whenever the saved list is not in use or is empty,
                    // matching the list rule of playCurrentChannel.
                    if (currentSource != "save" || list == null || list.size <= 0) {
                        list = viewModel?.channelList?.value
                    }
                    if (list != null) {
                        val entity = list[channelIndex]
                        handleChannelList(viewModel?.toChannelData(entity))
                    }
                }
            } catch (e: Exception) {
                lineIndex = 0
            }
        } else {
            lineIndex = 0
        }
        AppLog.info("PlayerActivity====>", "curUrlIndex===$lineIndex")
    }

    /**
     * With exactly one line the index is 0. Otherwise the index of the line equal to the decoded
     * latest_url is used (the last match if repeated); with no match, lineIndex keeps its value.
     */
    private fun handleChannelList(channel: ChannelData?) {
        val sources = channel?.urls
        val latestUrl = channel?.channelEntity?.latest_url
        val finalUrl = UrlUtils.decodeUrl(latestUrl)
        if (sources != null && sources.size == 1) {
            lineIndex = 0
        } else if (finalUrl != null && finalUrl != "" && sources != null) {
            var idx = 0
            for (url in sources) {
                if (url == finalUrl) {
                    lineIndex = idx
                }
                idx++
            }
        }
    }

    /**
     * Re-derives channelIndex from the last-played record, picks the line, then plays; playback
     * errors are swallowed.
     */
    private fun reloadChannel() {
        syncChannelIndex()
        prepareSource()
        try {
            playCurrentChannel()
        } catch (e: Throwable) {
        }
    }

    /**
     * Live failover target for message 153: a single-line channel moves to the next channel,
     * otherwise the next line is tried.
     */
    private fun moveToNextSource() {
        val lines = urls
        if (lines != null && lines.size == 1) {
            moveNextChannel()
            AppLog.info("PlayerActivity====>", "2---moveNext")
        } else {
            switchToNextLine(false)
            AppLog.info("PlayerActivity====>", "1---moveRight")
        }
        loadEpgInBackground()
    }

    /**
     * Tracks which channel is loading. When the key changes, the previous channel's watch time
     * since its playing timestamp is reported. Example: channel "12" played from 1000 and "15"
     * starts loading at 31000, so "12" is reported with "30000". A repeated key does nothing.
     */
    private fun reportStateTime(state: String?, channelName: String?) {
        try {
            val previousKey = lastStateKey
            if (previousKey.isNullOrEmpty()) {
                AppLog.info("PlayerActivity====>", "KEY_PUSH_STATE_TIME----111")
                lastStateKey = state

            } else if (state != previousKey) {
                AppLog.info("PlayerActivity====>", "KEY_PUSH_STATE_TIME---222")
                val start = stateTimestamps[previousKey]
                val end = System.currentTimeMillis()
                if (start != null && start != 0L) {
                    val duration = (end - start).toString()
                    reportEvent(
                        "ZB_STATE_TIME",
                        previousKey,
                        duration
                    )
                }
                lastStateKey = state
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Replay failover: tries the next back line. After the last one, a dialog offers returning to
     * live, and its callback clears urls, switches to live mode and plays.
     */
    private fun switchOrShowLiveFallback() {
        val lines = urls
        if (lines != null) {
            if (lineIndex < lines.size - 1) {
                lineIndex++
                try {
                    playCurrentChannel()
                } catch (e: Throwable) {
                }
            } else {
                val dialog = CommonDialog.Builder(this)
                dialog.setTitle("播放直播")
                dialog.setCallback { commonDialog, _ ->
                    if (com.blankj.utilcode.util.ActivityUtils.isActivityAlive(this@PlayerActivity) && commonDialog.r()) {
                        commonDialog.dismiss()
                    }
                    viewModel?.isLiveMode?.value = true
                    viewModel?.replayEpg?.value = null
                    urls?.clear()
                    try {
                        playCurrentChannel()
                    } catch (e: Throwable) {
                    }
                }
                dialog.setPositiveText("播放失败")
                dialog.setContent("回看播放失败，点击继续回到直播！")
                dialog.build().showDialog()
            }
        }
    }

    /**
     * Plays the channel at channelIndex. It checks the forbidden state, takes live or back lines,
     * skips to the next channel when there are none, and strips the line label. In replay it
     * appends the programme's start and end for kdsvod URLs. It stops any earlier side engine,
     * sets the buffer timeout, and dispatches by scheme to TVCore, a local ForceTV stream, a
     * VJPlayer, or startPlayback.
     */
    private fun playCurrentChannel() {
        handler.removeMessages(153)
        var handled = false
        viewModel?.shopUrl?.value = ""
        val currentSource = viewModel?.channelType?.value ?: ""
        var channelList: ArrayList<ChannelEntity>? =
            if (currentSource == "save") viewModel?.getSavedChannels() else ArrayList()
        // Uses the saved list only when channelType is "save" and it is non-empty; otherwise it
        // clears the type and uses channelList.
        if ("save" != currentSource || channelList == null || channelList.size <= 0) {
            viewModel?.channelType?.value = null
            channelList = viewModel?.channelList?.value
        }
        if (channelList != null) {
            if (channelList.size <= 0) {
                return
            }
            try {
                val liveFlag = viewModel?.isLiveMode?.value ?: true
                val entity = channelList[channelIndex]
                if (!handleChannelChange(entity, liveFlag)) {
                    val detail = viewModel?.toChannelData(entity)
                    val sources =
                        if (liveFlag) detail?.urls else detail?.backUrls
                    // A channel without lines shows a toast and advances; in live mode that
                    // advance calls back into this method for the next channel.
                    if (sources == null || sources.isEmpty()) {
                        ToastUtils.showShort("当前频道异常，播放下个频道")
                        moveNextChannel()
                        AppLog.info("PlayerActivity====>", "3---moveNext")
                    } else {
                        urls = sources
                        val shopUrl = detail?.channelEntity?.shopUrl
                        if (TextUtils.isEmpty(shopUrl)) {
                            viewModel?.shopUrl?.value = ""
                        } else {
                            viewModel?.shopUrl?.value = shopUrl
                        }
                        val maxIndex = sources.size - 1
                        if (lineIndex > maxIndex) {
                            lineIndex = 0
                        }
                        // Cancels the pending hide of the info bar while the new channel starts.
                        if (loadingHideTask != null) {
                            handler.removeCallbacks(loadingHideTask)
                        }
                        val url = sources[lineIndex]
                        currentUrl = url
                        if (url.contains("_#_")) {
                            currentUrl = url.split("_#_")[0]
                        }
                        if (currentUrl.isBlank()) {
                            return
                        }
                        if (!liveFlag) {
                            val playback = viewModel?.replayEpg?.value
                            if (playback != null) {
                                val baseUrl = currentUrl
                                currentUrl = if (baseUrl.contains("kdsvod://")) {
                                    baseUrl + "@" + playback.st.toLong() + "@" + playback.et.toLong()
                                } else {
                                    baseUrl
                                }
                            } else {
                                ToastUtils.showShort("回看异常")
                                viewModel?.isLiveMode?.value = true
                                lineIndex = 0
                                try {
                                    startPlayback()
                                } catch (e: Exception) {
                                    AppLog.error(Log.getStackTraceString(e))
                                }
                                return
                            }
                        }
                        // Any previous VJPlayer or ForceTV instance is stopped before a new stream
                        // starts; failures while stopping are ignored.
                        try {
                            if (vjPlayer != null) {
                                vjPlayer?.stop()
                                vjPlayer?._release()
                                vjPlayer = null
                            }
                        } catch (e: Throwable) {
                        }
                        try {
                            if (forceTv != null) {
                                forceTv?.stop()
                                forceTv = null
                            }
                        } catch (e: Throwable) {
                        }
                        bufferTimeoutMs = if (!currentUrl.startsWith("p", true) &&
                            !currentUrl.startsWith("vjms") &&
                            !currentUrl.startsWith("tvbus")
                        ) {
                            15000
                        } else {
                            30000
                        }
                        // tvbus URLs go to TVCore and vjms URLs to a new VJPlayer. mitv URLs start
                        // ForceTV on port 9002 and play the local URL returned by
                        // buildLocalChannelUrl. Everything else goes straight to startPlayback.
                        if (currentUrl.startsWith("tvbus")) {
                            TVCore.get().start(currentUrl)
                        } else if (currentUrl.startsWith("mitv")) {
                            val tv = ForceTV()
                            forceTv = tv
                            tv.start(9002)
                            currentUrl = buildLocalChannelUrl(currentUrl, "9002")
                            replayCurrent()
                        } else if (currentUrl.startsWith("vjms")) {
                            val player = VJPlayer(this)
                            vjPlayer = player
                            player.setURL(currentUrl)
                            vjPlayer?.start()
                        } else {
                            replayCurrent()
                        }
                    }
                }
            } catch (e: Throwable) {
                AppLog.error("30s=----" + Log.getStackTraceString(e))
            }
            // Set whenever a list was found, even if playback failed or returned early.
            handled = true
        }
        if (!handled) {
            AppLog.error("30s=----")
        }
    }

    /**
     * Debounced: a new call cancels the pending timeout, so only the most recent loading state
     * counts.
     */
    private fun scheduleBufferTimeout(timeout: Int) {
        if (bufferTimeoutTask != null) {
            handler.removeCallbacks(bufferTimeoutTask)
        } else {
            bufferTimeoutTask = Runnable { sendBufferTimeout() }
        }
        AppLog.info("PlayerActivity====>", timeout.toLong())
        handler.postDelayed(bufferTimeoutTask, timeout.toLong())
    }

    private fun startVideo() {
        try {
            binding?.videoView?.start()
        } catch (e: Throwable) {
            AppLog.debug(Log.getStackTraceString(e))
        }
    }

    private fun replayCurrent() {
        startPlaybackSafely()
    }

    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {

    }

    private fun sendMessageWhat(what: Int) {
        val message = Message.obtain()
        message.what = what
        handler.sendMessage(message)
    }

    /**
     * Message 34 reposts itself every 500 ms until type, group and program lists are all
     * non-empty.
     */
    private fun sendDelayedErrorMessage() {
        handler.sendEmptyMessageDelayed(34, 500L)
    }

    private fun sendBufferTimeout() {
        val msg = Message.obtain()
        msg.what = 153
        handler.sendMessage(msg)
    }

    /**
     * Handles message 102. It finds the channel whose showNum equals the typed number, ignoring
     * shop channels (the last match wins if several), plays it, and clears the digit buffer. 0 or
     * an unknown number shows "not found" instead.
     */
    private fun selectChannelByNumber(number: Int) {
        binding?.tvChannelNumber?.visibility = View.INVISIBLE
        var targetIndex = 0
        var targetItem: ChannelData? = null

        val list = viewModel?.channelList?.value
        if (list != null) {
            for ((index, item) in list.withIndex()) {
                val showNum = item.showNum
                if (showNum != null && showNum == number) {
                    val detail = viewModel?.toChannelData(item)
                    val shopChannel = detail?.channelEntity?.shopChannel
                    if (shopChannel == null || !shopChannel) {
                        targetIndex = index
                        targetItem = detail
                    }
                }
            }
        }
        numberInputCount = 0
        numberInput = 0
        val isNull = targetItem == null
        if (number >= 1 && !isNull) {
            try {
                channelIndex = targetIndex
                val channelEntity = targetItem?.channelEntity
                if (channelEntity != null) {
                    viewModel?.selectChannel(channelEntity)
                    // Saves the numeric sub_cid as the category when present and non-blank,
                    // otherwise the cid, so syncChannelIndex can find the channel again.
                    val subCid = channelEntity.sub_cid
                    if (subCid == null) {
                        PlayerSettings.saveLastPlayed(channelEntity.cid, channelEntity.id)
                    } else if (subCid.isBlank()) {
                        PlayerSettings.saveLastPlayed(channelEntity.cid, channelEntity.id)
                    } else {
                        PlayerSettings.saveLastPlayed(Integer.parseInt(subCid), channelEntity.id)
                    }
                }
            } catch (e: Exception) {
                ToastUtils.showShort("频道输入异常")
            }
            // Number entry always targets channelList, so the "save" source is switched to "all"
            // and persisted.
            val channelType = viewModel?.channelType?.value
            if (!TextUtils.isEmpty(channelType) && ("save" == channelType)) {
                viewModel?.channelType?.value = "all"
                AppStorage.getInstance()?.put("lastChannelType", "all")
            }
            reloadChannel()
            loadEpgInBackground()
            return
        }
        ToastUtils.showShort("当前输入频道不存在")
    }

    /**
     * Sets channelIndex to the entry matching the last-played category and id, the last match if
     * several. With the saved list and no record, the index is unchanged. With channelList and no
     * match, it is unchanged too, but a missing list or record resets it to 0, as does any
     * exception.
     */
    private fun syncChannelIndex() {
        try {
            val lastPlayed = PlayerSettings.getLastPlayed()
            val currentSource = viewModel?.channelType?.value ?: ""
            val savedList: ArrayList<ChannelEntity>? =
                if (currentSource == "save") viewModel?.getSavedChannels() else ArrayList()
            if ("save" == currentSource && savedList != null && savedList.size > 0) {
                if (lastPlayed == null) {
                    return
                }
                savedList.forEachIndexed { index, entity ->
                    val cid = entity.cid
                    if (cid != null && lastPlayed.categoryId == cid) {
                        val id = entity.id
                        if (id != null && lastPlayed.channelId == id) {
                            channelIndex = index
                        }
                    }
                }
                return
            }
            var found = false
            val allList = viewModel?.channelList?.value
            if (allList != null && lastPlayed != null) {
                allList.forEachIndexed { index, entity ->
                    val cid = entity.cid
                    if (cid != null && lastPlayed.categoryId == cid) {
                        val id = entity.id
                        if (id != null && lastPlayed.channelId == id) {
                            channelIndex = index
                        }
                    }
                }
                found = true
            }
            if (!found) {
                channelIndex = 0
            }
        } catch (e: Exception) {
            channelIndex = 0
        }
    }

    /**
     * Keys in replay mode: OK and center open the channel list, menu opens settings, and
     * left/right open the replay programme list without consuming the key. Back returns to live on
     * the current channel.
     */
    private fun handleLiveKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_ENTER -> {
                showChannelMenu()
                true
            }
            KeyEvent.KEYCODE_MENU -> {
                showSettingsMenu()
                true
            }
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> {
                playReplay()
                false
            }
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                showChannelMenu()
                true
            }
            KeyEvent.KEYCODE_BACK -> {
                ToastUtils.showShort("回到直播")
                viewModel?.isLiveMode?.value = true
                viewModel?.replayEpg?.value = null
                prepareSource()
                try {
                    playCurrentChannel()
                } catch (e: Throwable) {
                }
                true
            }
            else -> false
        }
    }

    /**
     * Opens catch-up for the current channel. If a programme is already chosen and the list is
     * loaded, the dialog is shown. Otherwise today's programmes are requested using the network
     * date as yyyyMMdd (e.g. 20240105 style), and a channel without back lines gets a toast.
     */
    private fun playReplay() {
        var handled = false
        val currentChannel = viewModel?.currentChannel?.value
        if (currentChannel != null) {
            val backUrls = currentChannel.backUrls
            if (backUrls != null && !backUrls.isEmpty()) {
                if (viewModel?.replayEpg?.value != null && viewModel?.replayEpgList?.value != null) {
                    showReplayDialog()
                    handled = true
                } else {
                    val nowSec = NetTimeUtils.getNwTime().toLong()
                    val dayStart = TimeUtils.date2String(
                        Date(nowSec * 1000L),
                        "yyyyMMdd"
                    )
                    val vm = viewModel
                    if (vm != null) {
                        vm.loadReplayEpg(currentChannel.channelEntity?.id, dayStart, true)
                        handled = true
                    }
                }
            } else {
                ToastUtils.showShort("当前节目不支持回看")
                handled = true
            }
        }
        if (!handled) {
            AppLog.error("lllet")
        }
    }

    /**
     * Keys in live mode. Left opens catch-up and center/OK the channel list. Up/down only move the
     * index, with playback started on key up. Right cycles lines unless the replay dialog is open,
     * and digits build a channel number. Menu and the up/down and digit keys also fall through to
     * super.onKeyDown.
     */
    private fun handlePlaybackKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                playReplay()
                return true
            }
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                viewModel?.showBottomInfo?.value = false
                showChannelMenu()
                return true
            }
            // Back closes, in order: the settings popup, then the bottom info. Only when neither
            // is showing does it open the exit dialog, whose QR code holds the device id and local
            // service port.
            KeyEvent.KEYCODE_BACK -> {
                val popup = settingPopup
                if (popup != null && popup.isShowing && com.blankj.utilcode.util.ActivityUtils.isActivityAlive(this)) {
                    popup.dismiss()
                    return true
                }
                if (binding?.groupBottomInfo?.visibility == View.VISIBLE) {
                    viewModel?.showBottomInfo?.value = false
                    return true
                }
                var text = exitText
                if (text == null) {
                    val deviceId = DeviceUtils.getDeviceId(this)
                    text = String.format(StringUtils.getString(R.string.exit_text), deviceId, SelfChannelService.PORT)
                }
                var qr = exitQrBitmap
                if (qr == null) {
                    qr = QrCodeUtils.createQrCode(text, 120)
                }
                if (qr != null) {
                    val exitDialog = ExitDialog.Builder(this)
                    exitDialog.setContent(text)
                    exitDialog.setBitmap(qr)
                    // Confirming exit marks appState 11, cleans cache, releases the player and
                    // clears every handler callback and message before finishing; cancelling opens
                    // settings.
                    exitDialog.setConfirmListener {
                        KKBaseApplication.appState.set(11)
                        releaseMemory()
                        it.dismiss()
                        releasePlayer()
                        handler.removeCallbacksAndMessages(null)
                        finish()
                    }
                    exitDialog.setCancelListener {
                        it.dismiss()
                        showSettingsMenu()
                    }
                    exitDialog.build().showInActivity()
                }
                return true
            }
            KeyEvent.KEYCODE_MENU -> {
                showSettingsMenu()
            }
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_CHANNEL_UP -> {
                if (reverseUpDown) {
                    movePreviousChannel(true)
                } else {
                    moveNextChannel(true)
                    AppLog.info("PlayerActivity====>", "4---moveNext")
                }
                loadEpgInBackground()
            }
            KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN -> {
                if (reverseUpDown) {
                    moveNextChannel(true)
                    AppLog.info("PlayerActivity====>", "5---moveNext")
                } else {
                    movePreviousChannel(true)
                }
                loadEpgInBackground()
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                val d = replayDialog
                if (d != null && d.r()) {
                    return true
                }
                switchToNextLine(true)
                AppLog.info("PlayerActivity====>", "3---moveRight")
                return true
            }
            in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 -> {
                // Each digit shifts the number left: 1 then 2 gives 12. After each digit the 3 s
                // confirmation restarts; the fifth digit, or any digit after it, confirms at once
                // through message 102.
                if (numberInputCount < 5) {
                    numberInput = numberInput * 10 + keyCode - KeyEvent.KEYCODE_0
                    binding?.tvChannelNumber?.visibility = View.VISIBLE
                    binding?.tvChannelNumber?.setText(numberInput.toString())
                    numberInputCount++
                }
                if (numberConfirmTask != null) {
                    handler.removeCallbacks(numberConfirmTask)
                } else {
                    numberConfirmTask = Runnable { onNumberInputTimeout() }
                }
                if (numberInputCount >= 5) {
                    handler.removeCallbacks(numberConfirmTask)
                    sendMessageWhat(102)
                } else {
                    handler.postDelayed(numberConfirmTask, 3000L)
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun switchToNextLine(toast: Boolean) {
        val lines = urls
        if (lines != null && lines.size == 1) {
            if (toast) {
                ToastUtils.showShort("当前频道只有一个源")
                return
            }
            moveNextChannel()
            loadEpgInBackground()
            AppLog.info("PlayerActivity====>", "6---moveNext")
            return
        }
        if (lines != null) {
            if (lineIndex < lines.size - 1) {
                lineIndex++
                val hint = String.format(StringUtils.getString(R.string.line_hint), lineIndex + 1)
                try {
                    playCurrentChannel()
                } catch (e: Throwable) {
                }
                ToastUtils.showShort(hint)
            } else if (toast) {
                lineIndex = 0
                val hint = String.format(StringUtils.getString(R.string.line_hint), lineIndex + 1)
                try {
                    playCurrentChannel()
                } catch (e: Throwable) {
                }
                ToastUtils.showShort(hint)
            } else {
                moveNextChannel()
                loadEpgInBackground()
                AppLog.info("PlayerActivity====>", "7---moveNext")
            }
        } else {
            ToastUtils.showShort("播放错误，请换台")
        }
    }

    private fun onNumberInputTimeout() {
        sendMessageWhat(102)
    }

    /**
     * Dispatches numbered messages: 153 fails over (next source live, next back line in replay),
     * 68 sends heartbeat and channel check, 85 reports the playing URL, 34 waits for lists, 102
     * confirms number entry, and 546 replays a URL passed in obj.
     */
    private fun handleMessage(msg: Message?): Boolean {
        when (msg?.what) {
            // playback stalled
            153 -> {
                val isLive = viewModel?.isLiveMode?.value ?: true
                if (isLive) {
                    moveToNextSource()
                } else {
                    switchOrShowLiveFallback()
                }
            }
            68 -> {
                viewModel?.sendHeartbeat()
                viewModel?.checkChannelState()
            }
            85 -> parseCurrentLineUrl()
            // retried until all three lists are loaded
            34 -> {
                val size = viewModel?.typeList?.value?.size ?: 0
                val size1 = viewModel?.groupList?.value?.size ?: 0
                val size2 = viewModel?.programList?.value?.size ?: 0
                if (size <= 0 || size1 <= 0 || size2 <= 0) {
                    sendDelayedErrorMessage()
                }
            }
            102 -> selectChannelByNumber(numberInput)
            546 -> {
                currentUrl = msg.obj.toString()
                replayCurrent()
            }
        }
        return false
    }
}
