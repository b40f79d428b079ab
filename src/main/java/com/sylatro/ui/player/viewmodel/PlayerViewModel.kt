/*
 * Holds the player's state as LiveData and moves it between the content server, Room and the
 * screens. loadChannels fills typeList, groupList and syncList from the server; applyTypeList and
 * handleSyncList write them to Room on the single DB thread, then loadCategories and
 * reloadChannels read Room back, build the menu lists and the allChannels cache that the menu
 * lookups filter in memory. EPG days pass through a FIFO queue downloaded one at a time,
 * deduplicated by a "channel_day" key set. Config, a 10-second poll and fire-and-forget reports
 * use one blocking OkHttp helper run on the IO dispatcher; forbidden channel ids live in a set
 * whose changes are posted on RxBus.
 */
package com.sylatro.ui.player.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.StringUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.sylatro.R
import com.sylatro.api.ApiUrls
import com.sylatro.bean.ChannelData
import com.sylatro.bean.DayBean
import com.sylatro.bean.ForbidEvent
import com.sylatro.bean.PlayUrlEvent
import com.sylatro.bean.PlayerRefreshEvent
import com.sylatro.baselib.utils.AppLog
import com.sylatro.data.room.DBInstance
import com.sylatro.data.room.dao.LastUrlDao
import com.sylatro.data.room.entity.CategoryEntity
import com.sylatro.data.room.entity.ChannelEntity
import com.sylatro.data.room.entity.EpgEntity
import com.sylatro.data.room.entity.EpgInfoEntity
import com.sylatro.data.room.entity.ProvinceEntity
import com.sylatro.event.AdEvent
import com.sylatro.event.EpgInfo
import com.sylatro.event.PictureInfo
import com.sylatro.service.PollingService
import com.sylatro.utils.AppStorage
import com.sylatro.utils.CacheManager
import com.sylatro.utils.DateUtils
import com.sylatro.utils.DeviceUtils
import com.sylatro.utils.NetworkTime
import com.sylatro.utils.PlayerSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.http.DownLoadManager
import okhttp3.OkHttpClient
import okhttp3.Request
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The player's model: channel lists and categories from the content server kept in Room, the
 * current channel, EPG and replay lists, and the server's control (config, polling, reports).
 */
class PlayerViewModel(application: Application) : AndroidViewModel(application) {

    val TAG = "PlayerViewModel"

    // player screen
    val isLiveMode = MutableLiveData<Boolean>()
    val replayIndicator = MutableLiveData<Boolean>()
    val playReady = MutableLiveData<Boolean>()
    val isForbidden = MutableLiveData<Boolean>()
    val showBottomInfo = MutableLiveData<Boolean>()
    val channelType = MutableLiveData<String?>()
    val channelList = MutableLiveData<ArrayList<ChannelEntity>>()
    val currentChannel = MutableLiveData<ChannelData?>()
    val replayEpg = MutableLiveData<EpgInfoEntity?>()
    val replayEpgList = MutableLiveData<List<EpgInfoEntity>?>()
    val playState = MutableLiveData<Int>()
    val netSpeed = MutableLiveData<String>()
    val currentTime = MutableLiveData<String>()
    val shopUrl = MutableLiveData<String>()
    val customCid = MutableLiveData<Int?>()
    val cctvCategoryId = MutableLiveData<Int?>()
    val satelliteCategoryId = MutableLiveData<Int?>()
    val provinces = MutableLiveData<List<String>>()
    val categoryNames = MutableLiveData<List<String>>()
    val categories = MutableLiveData<List<CategoryEntity>>()
    val groupList = MutableLiveData<List<ProvinceEntity>>()
    val typeList = MutableLiveData<List<CategoryEntity>>()
    val programList = MutableLiveData<List<ChannelEntity>>()
    val syncList = MutableLiveData<List<ChannelEntity>>()
    val stopServer = MutableLiveData<Boolean>()
    val adEvent = MutableLiveData<AdEvent?>()

    // channel menu and replay dialog
    val epgListLive = MutableLiveData<List<EpgInfoEntity>?>()
    val categoryPositionLive = MutableLiveData<Int>()
    val channelPositionLive = MutableLiveData<Int>()
    val epgDayPositionLive = MutableLiveData<Int>()
    val provincePositionLive = MutableLiveData<Int>()
    val categoryListLive = MutableLiveData<List<CategoryEntity>>()
    val channelListLive = MutableLiveData<List<ChannelEntity>>()
    val bannerLive = MutableLiveData<List<DayBean>>()
    val showListLive = MutableLiveData<Boolean>()
    /** false while a replay programme is chosen (the replay mark shows) */
    val loadingLive = MutableLiveData(true)
    /** true while an EPG day is being loaded */
    val isFavoriteLive = MutableLiveData<Boolean>()
    val defaultCategoryIdLive = MutableLiveData<Int?>()
    val favoriteCategoryIdLive = MutableLiveData<Int?>(FAVORITE_CID)
    val rawCategoryLive = MutableLiveData<List<ProvinceEntity>>()
    /**
     * These are aliases of the fields above, so binding through either name reads the same
     * LiveData; versionLive is playState.
     */
    val currentChannelLive get() = currentChannel
    val channelTypeLive get() = channelType
    val epgChannelLive get() = replayEpg
    val customCategoryIdLive get() = customCid
    val versionLive get() = playState

    // activity_player bindings
    val picturePathLive = MutableLiveData<String>()
    val bannerIdLive = MutableLiveData<Int>()
    val showControlLive = MutableLiveData<Boolean>()
    val favoriteStateLive = MutableLiveData<Boolean>()
    val epgInfoLive = MutableLiveData<EpgInfo>()
    val epgTitleLive = MutableLiveData<String>()
    val categoryKeyLive = MutableLiveData<String>()
    val channelNameLive = MutableLiveData<String>()

    // pictures of the config (boot, exit, bottom right)
    var pictureItems: List<PictureInfo>? = null
    /**
     * Index into pictureItems of the picture loadNextPicture downloads; loadConfig resets it to 0
     * and nothing in this class advances it.
     */
    var pictureIndex = 0

    /**
     * Looked up on every access; when it is null the EPG reads here return null and EPG writes are
     * skipped.
     */
    val repository: LastUrlDao? get() = DBInstance.getLastUrlDao()

    private val dao get() = DBInstance.getChannelDao()
    /**
     * Used only by get(): 10 s to connect, 15 s to read.
     */
    private val http = OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build()
    /**
     * -1 means no channel was requested at start; reloadChannels consumes it once.
     */
    private var initialChannelId = -1
    /**
     * Always replaced as a whole, never changed in place, so a reference kept earlier still holds
     * the older set.
     */
    private var forbidIds: Set<Int> = emptySet()
    /**
     * Every channel in the database as of the last reloadChannels, unfiltered by hidden categories
     * or province; the menu lookups below filter this copy, not Room.
     */
    private var allChannels: List<ChannelEntity> = emptyList()
    private var customProvinces: List<ProvinceEntity> = emptyList()
    /**
     * null means no province filter: every channel of the local category is listed.
     */
    private var provinceCode: String? = null
    /**
     * Pairs of channel id and day string waiting to be downloaded, in the order queued.
     */
    private val epgQueue = ArrayDeque<Pair<Int, String>>()
    /**
     * Set when a download starts and cleared only when advanceEpgDay finds the queue empty, so
     * while it is true queueEpg only appends and does not start another download.
     */
    private var epgLoading = false
    /**
     * The single day to show once the queue drains, with its notify flag; a later request replaces
     * an earlier one.
     */
    private var epgWanted: Triple<Int, String, Boolean>? = null
    /**
     * Keys "id_day" already queued; never cleared, so each channel and day is queued at most once
     * for the model's life.
     */
    private val epgTried = HashSet<String>()
    /**
     * Becomes true only after a config reply with a readable time; onPageResume uses it with
     * configJob to retry.
     */
    private var configLoaded = false
    private var configJob: kotlinx.coroutines.Job? = null

    /**
     * Whenever live mode becomes true or null loadingLive is set to true; false leaves it as it
     * is.
     */
    private val liveModeObserver = androidx.lifecycle.Observer<Boolean?> { if (it != false) loadingLive.value = true }

    init {
        // observeForever has no lifecycle owner, so the observer is removed by hand in onCleared.
        isLiveMode.observeForever(liveModeObserver)
    }

    override fun onCleared() {
        isLiveMode.removeObserver(liveModeObserver)
    }

    fun prepare() {
        isFavoriteLive.value = false
        showListLive.value = false
        resetBanner()
        // Before loadCategories has filled rawCategoryLive the name can only be matched in the
        // fixed location table.
        provinceCode = getProvinceByName(AppStorage.getInstance()?.get("provSet", "") ?: "")
    }

    fun setInitialChannel(id: Int, name: String?) {
        AppLog.info(TAG, "initial channel $id $name")
        initialChannelId = id
    }

    // ---- server

    private fun get(path: String): String? = try {
        // Blocking call: callers run it on Dispatchers.IO. Returns the body only on a successful
        // status; other statuses and exceptions give null, exceptions logged with the path.
        http.newCall(Request.Builder().url(ApiUrls.getBaseUrl() + path).build()).execute().use { r ->
            if (r.isSuccessful) r.body()?.string() else null
        }
    } catch (e: Exception) {
        AppLog.error("$path: $e")
        null
    }

    /**
     * null is encoded as an empty value.
     */
    private fun enc(s: String?) = URLEncoder.encode(s ?: "", "UTF-8")

    /** Fetches the lists from the server: categories and provinces (typeList), channels (syncList). */
    fun loadChannels() {
        viewModelScope.launch {
            // A failed request changes nothing.
            val json = withContext(Dispatchers.IO) { get("/kotlin/channels") } ?: return@launch
            try {
                val o = Gson().fromJson(json, JsonObject::class.java)
                val gson = Gson()
                programList.value = gson.fromJson(o.get("channels"), object : TypeToken<List<ChannelEntity>>() {}.type)
                groupList.value = gson.fromJson(o.get("provinces"), object : TypeToken<List<ProvinceEntity>>() {}.type)
                typeList.value = gson.fromJson(o.get("categories"), object : TypeToken<List<CategoryEntity>>() {}.type)
                // syncList gets the same list object as programList, so the favourite flags
                // handleSyncList sets show through both.
                syncList.value = programList.value
            } catch (e: Exception) {
                AppLog.error("channels: $e")
            }
        }
    }

    /** Stores the server's categories and provinces, keeping the user's hidden flags. */
    fun applyTypeList() {
        // Does nothing until loadChannels has filled typeList.
        val types = typeList.value ?: return
        val provs = groupList.value ?: emptyList()
        viewModelScope.launch {
            withContext(DB) {
                // Hidden flags are carried over by id from the stored categories: a category
                // hidden locally as id 5 stays hidden when the server sends id 5 again.
                val hidden = dao.getCategories().filter { it.isHide == true }.map { it.id }.toSet()
                types.forEach { it.isHide = it.id in hidden }
                dao.insertCategories(types)
                dao.insertProvinces(provs)
            }
            // loadCategories reads on the same single DB thread, after the writes above.
            loadCategories()
        }
    }

    /** Stores the server's channels (favourites kept) and rebuilds the play list. */
    fun handleSyncList() {
        val list = syncList.value ?: return
        viewModelScope.launch {
            withContext(DB) {
                // Favourite flags are carried over by channel id before the stored rows are
                // replaced.
                val saved = dao.getSavedIds().toSet()
                list.forEach { it.is_save = it.id in saved }
                // -1 when typeList has no custom category.
                val custom = typeList.value?.firstOrNull { it.type == "custom" }?.id ?: -1
                // Deletions and inserts run in one transaction, so the old and new lists are never
                // stored half-replaced; custom lists whose codes appear in the incoming data are
                // deleted first.
                DBInstance.get().runInTransaction {
                    dao.deleteServerChannels(custom)
                    list.filter { it.cid == custom }.map { it.code }.toSet().forEach { dao.deleteByCode(custom, it) }
                    list.forEach { it._id = 0 }
                    dao.insertChannels(list)
                }
            }
            reloadChannels()
        }
    }

    /** Categories from the database: all of them for the settings, the shown ones for the menu. */
    fun loadCategories() {
        viewModelScope.launch {
            // Both reads share one trip to the DB thread.
            val (cats, provs) = withContext(DB) { dao.getCategories() to dao.getProvinces(false) }
            categories.value = cats
            categoryNames.value = cats.map { it.name }
            customCid.value = cats.firstOrNull { it.type == "custom" }?.id
            cctvCategoryId.value = cats.firstOrNull { it.type == "cctv" }?.id
            satelliteCategoryId.value = cats.firstOrNull { it.type == "satellite" }?.id
            defaultCategoryIdLive.value = cats.firstOrNull { it.type == "local" }?.id
            rawCategoryLive.value = provs
            provinces.value = provs.map { it.name }
            // Hidden categories are left out of the menu only; categories still holds all of them.
            val shown = cats.filter { it.isHide != true }.toMutableList()
            // The favourites pseudo-category is inserted at index 0, so every menu position is one
            // more than in the shown category list; refreshPositions counts on this.
            shown.add(0, CategoryEntity().apply { id = FAVORITE_CID; name = "收藏" })
            categoryListLive.value = shown
        }
    }

    /**
     * The play list: channels of the shown categories; of the default (local) category only the
     * set province's. The current channel is the one asked for at start, else the last played.
     */
    fun reloadChannels() {
        // Read on the calling thread before launch; when categories are not loaded yet they are
        // read from Room.
        val shownCategories = categories.value
        viewModelScope.launch {
            val list = withContext(DB) {
                val cats = shownCategories ?: dao.getCategories()
                val hidden = cats.filter { it.isHide == true }.map { it.id }.toSet()
                val local = cats.firstOrNull { it.type == "local" }?.id
                allChannels = dao.getChannels()
                customProvinces = dao.getProvinces(true)
                allChannels.filter {
                    // A sub_cid that is not a number parses to null and counts as not hidden, so
                    // the channel stays.
                    it.cid !in hidden && (it.sub_cid.isNullOrEmpty() || it.sub_cid.toIntOrNull() !in hidden) &&
                        (it.cid != local || provinceCode == null || it.code == provinceCode)
                }
            }
            if (initialChannelId != -1) {
                // The channel asked for at start becomes the last played, but only if it is in the
                // filtered list; the id is cleared either way.
                list.firstOrNull { it.id == initialChannelId }?.let { PlayerSettings.saveLastPlayed(it.cid, it.id) }
                initialChannelId = -1
            }
            val last = PlayerSettings.getLastPlayed()
            // The last played channel must match both category and id; otherwise the first listed
            // channel is taken, or null for an empty list.
            val current = list.firstOrNull { last != null && it.cid == last.categoryId && it.id == last.channelId }
                ?: list.firstOrNull()
            // Replaced only when the channel id differs, so observers of currentChannel are not
            // triggered again for the same channel.
            if (currentChannel.value == null || currentChannel.value?.channelEntity?.id != current?.id) {
                currentChannel.value = current?.let { toChannelData(it) }
            }
            channelList.value = ArrayList(list)
            // The last of the recent days is taken as today; every listed channel's day is queued,
            // with repeats dropped by epgTried.
            val today = DateUtils.getRecentDays().last()
            list.forEach { queueEpg(it.id, today) }
        }
    }

    fun getCustomChannelCount(): Int? = allChannels.count { it.cid == customCid.value }

    /**
     * A null hide is stored as false.
     */
    fun setCategoryHidden(id: Int?, hide: Boolean?) {
        if (id == null) return
        viewModelScope.launch {
            withContext(DB) { dao.setCategoryHidden(id, hide == true) }
            loadCategories()
        }
    }

    /**
     * Deletes the custom category row and every province getProvinces(true) returns; allChannels
     * keeps its entries until the next reloadChannels.
     */
    fun clearCustom(type: Int) {
        val cid = customCid.value ?: return
        viewModelScope.launch(DB) {
            dao.deleteCategory(cid)
            dao.getProvinces(true).forEach { dao.deleteProvince(it.code) }
        }
    }

    fun clearProvince() {
        // The next reloadChannels lists every local channel again.
        provinceCode = null
    }

    fun setProvince(name: String) {
        provinceCode = getProvinceByName(name)
    }

    fun getSavedChannels(): ArrayList<ChannelEntity>? = ArrayList(allChannels.filter { it.is_save == true })

    fun toChannelData(entity: ChannelEntity): ChannelData? {
        // URLs are stored one per line; blank lines are dropped and null gives an empty list:
        // "a\n\nb" gives a and b.
        val urls = entity.urls?.split("\n")?.filter { it.isNotBlank() }?.toMutableList()
        val back = entity.backUrls?.split("\n")?.filter { it.isNotBlank() }?.toMutableList()
        return ChannelData(entity, urls ?: ArrayList(), back ?: ArrayList())
    }

    fun selectChannel(entity: ChannelEntity?) {
        if (entity != null) currentChannel.value = toChannelData(entity)
    }

    fun onCurrentChannelChanged() {
        val ch = currentChannel.value?.channelEntity ?: return
        channelNameLive.value = ch.name
        // null until loadCategories has run.
        categoryKeyLive.value = categories.value?.firstOrNull { it.id == ch.cid }?.name
        favoriteStateLive.value = ch.is_save == true
        epgInfoLive.value = EpgInfo().apply { showNum = ch.showNum.toString(); channelName = ch.name }
        replayEpgList.value = null
        // Clearing the replay list and queueing the channel's days both follow every channel
        // change.
        loadEpg()
    }

    fun refreshChannelMenu() {
        reloadChannels()
        loadCategories()
    }

    fun isForbidChannel(id: Int?): Boolean = id != null && id in forbidIds

    // ---- EPG

    fun getCurrentEpg(id: Int, now: Long): EpgEntity? = repository?.getCurrentEpg(id, now)

    /**
     * Both EPG lookups give null when the DAO is not available.
     */
    fun getNextEpg(id: Int, et: Long): EpgEntity? = repository?.getNextEpg(id, et)

    /**
     * Downloads the current channel's EPG of the last seven days, one day after the other (today's
     * of every listed channel is queued when the list is built).
     */
    fun loadEpg() {
        val cid = currentChannel.value?.channelEntity?.id ?: return
        // getRecentDays ends with today, so reversing queues today first and then the older days.
        DateUtils.getRecentDays().reversed().forEach { queueEpg(cid, it) }
    }

    private fun queueEpg(cid: Int, day: String) {
        // The key is added once; a repeat is not queued again, but an idle queue is still started.
        if (epgTried.add("${cid}_$day")) epgQueue.addLast(cid to day)
        if (!epgLoading) advanceEpgDay()
    }

    /** Downloads the next queued EPG day; shows the one asked for once it is in. */
    fun advanceEpgDay() {
        // Runs on the main thread, where epgLoading, epgQueue and epgWanted are updated.
        viewModelScope.launch(Dispatchers.Main) {
            val next = epgQueue.removeFirstOrNull()
            if (next == null) {
                epgLoading = false
                // The wanted day is taken once and cleared before its load starts.
                epgWanted?.let { epgWanted = null; launchEpgLoad(it.first, it.second, it.third) }
                return@launch
            }
            epgLoading = true
            val (cid, day) = next
            // The cache key is built from a string resource format with the channel id and day.
            val key = String.format(StringUtils.getString(R.string.epg_cache_key), cid.toString(), day)
            val dir = PathUtils.getInternalAppFilesPath()
            // Each day is saved as epg_<id>_<day>.json in the app's files; the next queued day
            // only starts when advanceEpgDay is called again, because epgLoading stays true until
            // then.
            DownLoadManager.getInstance().load(
                ApiUrls.getBaseUrl() + "/kotlin/epg?id=$cid&day=$day",
                EpgDownloadCallback(dir, "epg_${cid}_$day.json", this@PlayerViewModel,
                    CacheManager.getInstance(getApplication()), key)
            )
        }
    }

    /**
     * Expects a non-empty list, as first() throws on an empty one.
     */
    fun insertEpgFromModel(list: MutableList<EpgInfoEntity>) {
        val first = list.first()
        // st is in seconds; the day containing the first entry runs from its midnight for 86400 s,
        // and that whole day is replaced for the channel.
        val dayStart = DateUtils.getDayStart(first.st * 1000) / 1000
        // Delete and insert run in one transaction, blocking the calling thread.
        DBInstance.get().runInTransaction {
            repository?.deleteEpg(first.cid ?: 0, dayStart, dayStart + 86400)
            list.forEach { it._id = 0 }
            repository?.insertEpg(list)
        }
    }

    fun launchEpgLoad(cid: Int?, day: String?, notify: Boolean) {
        viewModelScope.launch { HttpEpgLoader(cid, day, this@PlayerViewModel, notify).load() }
    }

    /** The replay list of a channel and day; PlayerRefreshEvent tells the player it is in. */
    fun loadReplayEpg(id: Int?, day: String, notify: Boolean) {
        viewModelScope.launch {
            // The day string is turned into that day's start and end in seconds; a null id gives a
            // null list.
            val list = withContext(DB) { id?.let { loadEpgJsonList(this@PlayerViewModel, it, DateUtils.getDayStart(dayMillis(day)) / 1000, DateUtils.getDayEnd(dayMillis(day)) / 1000) } }
            val now = NetworkTime.getNwTime().toLong()
            // Only programmes that ended before the network time go into the replay list; a null
            // list gives an empty one, while epgListLive gets the whole list or null.
            replayEpgList.value = list?.filter { it.et < now } ?: emptyList()
            epgListLive.value = list
            if (notify) RxBus.getDefault().post(PlayerRefreshEvent())
        }
    }

    /**
     * A day string that cannot be parsed gives 0.
     */
    private fun dayMillis(day: String) = SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(day)?.time ?: 0L

    /** Seven days up to today for the menu's day list. */
    fun resetBanner() {
        val week = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
        bannerLive.value = DateUtils.getRecentDays().map {
            val d = SimpleDateFormat("yyyyMMdd", Locale.CHINA).parse(it)!!
            // Date.day counts from 0 on Sunday, which matches the order of the week array.
            DayBean(it, SimpleDateFormat("MM-dd", Locale.CHINA).format(d), week[(d.day)])
        }
        // Selects the last day, today; an empty list gives -1.
        epgDayPositionLive.value = (bannerLive.value?.size ?: 1) - 1
    }

    /** Positions the menu at the current channel: its category, province and place in the list. */
    fun refreshPositions() {
        val ch = currentChannel.value?.channelEntity ?: return
        val cats = categoryListLive.value ?: return
        // In favourites mode the category position is 0, the pseudo-category added in
        // loadCategories.
        val favorite = channelType.value == "save"
        // A category not in the menu gives -1, turned into 0.
        val pos = if (favorite) 0 else cats.indexOfFirst { it.id == ch.cid }.coerceAtLeast(0)
        categoryPositionLive.value = pos
        // The menu list matches how the channel was reached: custom channels by their list code,
        // local ones by province code, the rest by category or sub-category.
        val list = when {
            favorite -> getFavoriteChannels()
            ch.cid == customCid.value -> getChannelsByCode(ch.code)
            ch.cid == defaultCategoryIdLive.value -> getChannelDataByCategory(ch.cid.toString(), ch.code)
            else -> getChannelDataList(ch.cid)
        }
        channelListLive.value = list
        // Matched by id and category, because the same id can appear in more than one category;
        // not found gives 0.
        channelPositionLive.value = list.indexOfFirst { it.id == ch.id && it.cid == ch.cid }.coerceAtLeast(0)
        provincePositionLive.value = (rawCategoryLive.value ?: emptyList()).indexOfFirst { it.code == ch.code }.coerceAtLeast(0)
    }

    /**
     * Returns a fresh copy from the cache matched by id and category, or null when it is gone.
     */
    fun findChannelForUpdate(entity: ChannelEntity): ChannelData? =
        allChannels.firstOrNull { it.id == entity.id && it.cid == entity.cid }?.let { toChannelData(it) }

    /**
     * The category id is compared as text.
     */
    fun getChannelDataByCategory(cid: String, code: String?): List<ChannelEntity> =
        allChannels.filter { it.cid.toString() == cid && it.code == code }

    fun getCategoryRepoList(): List<ProvinceEntity>? {
        // Only custom lists that still have channels in the cache are returned.
        val codes = allChannels.filter { it.cid == customCid.value }.map { it.code }.toSet()
        return customProvinces.filter { it.code in codes }
    }

    fun getChannelsByCode(code: String?): List<ChannelEntity> =
        allChannels.filter { it.cid == customCid.value && it.code == code }

    fun getFavoriteChannels(): List<ChannelEntity> = allChannels.filter { it.is_save == true }

    /**
     * Names are matched first among the stored provinces, then in the fixed location table whose
     * rows hold the name at 0 and the code at 1; null when neither knows the name.
     */
    fun getProvinceByName(name: String): String? =
        (rawCategoryLive.value ?: emptyList()).firstOrNull { it.name == name }?.code
            ?: com.sylatro.utils.CategoryConstants.getLocationTable().firstOrNull { it[0] == name }?.get(1)

    /**
     * A channel counts for a category by its main id or by its sub_cid text.
     */
    fun getChannelDataList(cid: Int): List<ChannelEntity> =
        allChannels.filter { it.cid == cid || it.sub_cid == cid.toString() }

    fun findChannelByIds(id: Int, cid: Int): ChannelEntity? = allChannels.firstOrNull { it.id == id && it.cid == cid }

    fun updateFavorite(entity: ChannelEntity, save: Boolean) {
        // Every cached copy with this id is updated at once, in any category, before the database
        // write finishes.
        allChannels.filter { it.id == entity.id }.forEach { it.is_save = save }
        if (currentChannel.value?.channelEntity?.id == entity.id) favoriteStateLive.value = save
        viewModelScope.launch(DB) { dao.setSaved(entity.id, save) }
    }

    /** Deletes a custom list (its channels and its entry). */
    fun deleteChannelCache(code: String?) {
        val cid = customCid.value ?: return
        // The cache drops the list at once, so menus built from it no longer show it while Room is
        // updated.
        allChannels = allChannels.filter { !(it.cid == cid && it.code == code) }
        viewModelScope.launch(DB) {
            dao.deleteByCode(cid, code ?: "")
            dao.deleteProvince(code ?: "")
        }
    }

    // ---- server control and reports

    /** Config: network time, stop-server notice, forbidden channels, pictures. */
    fun loadConfig() {
        // The job is kept so onPageResume does not start a second request while one runs.
        configJob = viewModelScope.launch {
            val json = withContext(Dispatchers.IO) { get("/kotlin/config?device=" + enc(DeviceUtils.getDeviceId(getApplication()))) } ?: return@launch
            try {
                val o = Gson().fromJson(json, JsonObject::class.java)
                // A reply without "time" throws here, so configLoaded stays false and onPageResume
                // will ask again.
                NetworkTime.setNwTime(o.get("time").asLong)
                configLoaded = true
                applyControl(o)
                pictureItems = Gson().fromJson(o.get("pictures"), object : TypeToken<List<PictureInfo>>() {}.type)
                pictureIndex = 0
                // Picture downloads start from the first item of the new list.
                loadNextPicture()
            } catch (e: Exception) {
                AppLog.error("config: $e")
            }
        }
    }

    private fun applyControl(o: JsonObject) {
        // An absent "forbid" leaves the set as it is; a present one replaces it completely.
        o.get("forbid")?.let { f -> forbidIds = f.asJsonArray.map { it.asInt }.toSet() }
        o.get("stopServerTitle")?.let { AppStorage.getInstance()?.put("stopServerTitle", it.asString) }
        o.get("stopServerContent")?.let { AppStorage.getInstance()?.put("stopServerContent", it.asString) }
        // This only ever sets true; nothing here sets it back to false.
        if (o.get("stopServer")?.asBoolean == true) stopServer.value = true
    }

    fun loadNextPicture() {
        // A null list or an index past its end stops here.
        val item = pictureItems?.getOrNull(pictureIndex) ?: return
        // The file is named after the picture's md5.
        DownLoadManager.getInstance().load(item.url, PictureDownloadCallback(PathUtils.getInternalAppFilesPath(), item.type, item, this, "${item.md5}.png"))
    }

    /** Asks the server for pushed commands every 10 s while the player is in front. */
    fun startPolling() {
        viewModelScope.launch {
            while (isActive) {
                // The first request is 10 s after the start; each call to startPolling starts its
                // own loop, which runs until the model's scope ends.
                delay(10_000L)
                // While polling is switched off the turn is skipped but the loop keeps waiting.
                if (!PollingService.pollingEnabled.get()) continue
                val json = withContext(Dispatchers.IO) { get("/kotlin/poll?device=" + enc(DeviceUtils.getDeviceId(getApplication()))) } ?: continue
                try {
                    val o = Gson().fromJson(json, JsonObject::class.java)
                    // Changes are posted as set differences: before {1, 2} and after {2, 3} post
                    // ForbidEvent(1, false) and ForbidEvent(3, true).
                    val before = forbidIds
                    applyControl(o)
                    (before - forbidIds).forEach { RxBus.getDefault().post(ForbidEvent(it, false)) }
                    (forbidIds - before).forEach { RxBus.getDefault().post(ForbidEvent(it, true)) }
                    o.get("playUrl")?.let { RxBus.getDefault().post(PlayUrlEvent(it.asString)) }
                    o.get("ad")?.let { adEvent.value = Gson().fromJson(it, AdEvent::class.java) }
                } catch (e: Exception) {
                    AppLog.error("poll: $e")
                }
            }
        }
    }

    /** Back in front: a config that could not be had at start (network time, control) is asked again. */
    fun onPageResume() {
        // Asks again only when no config has been read and no request is running.
        if (!configLoaded && configJob?.isActive != true) loadConfig()
    }

    private fun report(type: String, vararg kv: Pair<String, String?>) {
        val q = kv.joinToString("") { "&" + it.first + "=" + enc(it.second) }
        // Fire and forget: the reply and any failure are ignored apart from the log in get().
        viewModelScope.launch(Dispatchers.IO) { get("/kotlin/report?type=$type&device=" + enc(DeviceUtils.getDeviceId(getApplication())) + q) }
    }

    fun reportPlayingUrl(url: String) {
        val ch = currentChannel.value?.channelEntity ?: return
        report("url", "id" to ch.id.toString(), "url" to url)
    }

    /**
     * With no current channel the id is sent empty.
     */
    fun sendHeartbeat() = report("heartbeat", "id" to currentChannel.value?.channelEntity?.id?.toString())

    fun checkChannelState() {
        viewModelScope.launch {
            val id = currentChannel.value?.channelEntity?.id ?: return@launch
            val json = withContext(Dispatchers.IO) { get("/kotlin/state?id=$id") } ?: return@launch
            // An unreadable reply leaves the set unchanged; a reply without "forbid" counts as
            // allowed.
            val forbid = try {
                Gson().fromJson(json, JsonObject::class.java).get("forbid")?.asBoolean == true
            } catch (e: Exception) {
                AppLog.error("state: $e")
                return@launch
            }
            // The set is replaced, and the event is posted even when the state did not change.
            forbidIds = if (forbid) forbidIds + id else forbidIds - id
            RxBus.getDefault().post(ForbidEvent(id, forbid))
        }
    }

    companion object {
        /**
         * Id of the favourites pseudo-category in the menu and the default of
         * favoriteCategoryIdLive.
         */
        const val FAVORITE_CID = -1

        /** The database work, one task after the other in the order asked (a write before a reload). */
        private val DB = java.util.concurrent.Executors.newSingleThreadExecutor { r ->
            Thread(r, "player-db").apply { isDaemon = true }
        }.asCoroutineDispatcher()

        /** The EPG of a channel between start and end (seconds) from the database. */
        @JvmStatic
        suspend fun loadEpgJsonList(vm: PlayerViewModel, cid: Int, start: Long, end: Long): List<EpgInfoEntity>? =
            EpgJsonListCoroutine(vm, cid, start, end)()

        /** A day not cached yet: download it, and show it when it is in. */
        @JvmStatic
        fun loadEpgFromModel(vm: PlayerViewModel, cid: Int?, day: String?, notify: Boolean) {
            // Without a channel and a day nothing happens.
            if (cid == null || day == null) return
            // The day was already tried, is not waiting and nothing is downloading, so no new data
            // will come: the EPG list is cleared and isFavoriteLive set false instead of waiting.
            if (vm.epgTried.contains("${cid}_$day") && vm.epgQueue.none { it.first == cid && it.second == day } && !vm.epgLoading) {
                vm.epgListLive.value = null
                vm.isFavoriteLive.value = false
                return
            }
            // Otherwise the day becomes the one to show (replacing any earlier wish) and is
            // queued; advanceEpgDay loads it once the queue is empty.
            vm.epgWanted = Triple(cid, day, notify)
            vm.queueEpg(cid, day)
        }
    }
}
