/*
 * Runs the splash start-up in order. loadStartupInfo fills the logo, the version text and any
 * saved boot picture. startInitialization sends versionCode and the stored data version to init,
 * then either stops with readyLiveData or chains requestJsInfo, which stores the data package.
 * Results reach the screen only through the LiveData fields, set on the main thread, and a null
 * from request ends its step with updateFlagLiveData true.
 */
package com.sylatro.ui.splash.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sylatro.R
import com.sylatro.activity.MyApplication
import com.sylatro.api.ApiUrls
import com.sylatro.baselib.utils.AppLog
import com.sylatro.event.AdEvent
import com.sylatro.utils.AppStorage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The splash's start-up: asks the content server whether an update or newer channel data is there
 * (init), fetches the data package (js), then lets the splash go on. Every step is told through
 * logLiveData; a failed request raises updateFlagLiveData (the retry dialog).
 */
class SplashViewModel(application: Application) : AndroidViewModel(application) {

    val logLiveData = MutableLiveData<String?>()
    val updateFlagLiveData = MutableLiveData<Boolean?>()
    val readyLiveData = MutableLiveData<Boolean?>()
    val updateDialogLiveData = MutableLiveData<Boolean?>()
    val updateDataLiveData = MutableLiveData<AdEvent?>()
    val loadingFinishedLiveData = MutableLiveData<Boolean?>()

    val logoResIdLiveData = MutableLiveData<Int>()
    val toastLiveData = MutableLiveData<String>()
    val bootPictureLiveData = MutableLiveData<String>()

    /**
     * Connect and read timeouts bound each call; a timeout throws inside request, is caught there
     * and becomes the null that leads to the error path.
     */
    private val http = OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build()
    /**
     * Read once at construction: versionName feeds the toast text and versionCode the init query.
     */
    private val packageInfo = application.packageManager.getPackageInfo(application.packageName, 0)

    /** The splash's logo, version text and the boot picture the player downloaded last time. */
    fun loadStartupInfo() {
        logoResIdLiveData.value = R.drawable.splash_logo
        toastLiveData.value = "V%s".format(packageInfo.versionName)
        val boot = AppStorage.getInstance()?.get("bootPicture", "")
        // The stored value is a file name under MyApplication.filesPath; when none was saved the
        // picture LiveData stays unset.
        if (!boot.isNullOrEmpty()) {
            bootPictureLiveData.value = File(MyApplication.filesPath, boot).path
        }
        logLiveData.value = "loadStartupInfo"
    }

    fun startInitialization() {
        logLiveData.value = "startInitialization"
        // Falls back to 0 both when the key is absent and when getInstance yields null; 0 also
        // keeps the data_changed branch below from running.
        val dataVersion = AppStorage.getInstance()?.get("dataVersion", 0) ?: 0
        viewModelScope.launch {
            val o = request("/kotlin/init?version=${packageInfo.versionCode}&dataVersion=$dataVersion")
            if (o == null) {
                logLiveData.value = "init_error"
                updateFlagLiveData.value = true
                return@launch
            }
            o.getAsJsonObject("update")?.let {
                AppStorage.getInstance()?.put("hasUpdate", true)
                logLiveData.value = "has_update"
                updateDataLiveData.value = AdEvent(it.get("title")?.asString, it.get("content")?.asString)
            }
            // Example: stored 3 and server 5 stops here for the user's sync; stored 3 and server
            // 3, or stored 0 on a first run, goes straight to requestJsInfo.
            if (dataVersion > 0 && o.get("dataVersion").asInt > dataVersion) {
                // channel data changed since the last sync: the user starts the sync
                logLiveData.value = "data_changed"
                readyLiveData.value = true
            } else {
                requestJsInfo()
            }
        }
    }

    /** Fetches the data package and keeps it with its version. */
    fun requestJsInfo() {
        logLiveData.value = "requestJsInfo"
        viewModelScope.launch {
            val o = request("/kotlin/js?dataVersion=" + (AppStorage.getInstance()?.get("dataVersion", 0) ?: 0))
            if (o == null) {
                logLiveData.value = "js_error"
                updateFlagLiveData.value = true
                return@launch
            }
            o.get("js")?.let { AppStorage.getInstance()?.put("jsInfo", it.toString()) }
            // Saved after the package; the next init compares the server's dataVersion with this
            // value.
            AppStorage.getInstance()?.put("dataVersion", o.get("dataVersion").asInt)
            logLiveData.value = "js_ok"
            updateDialogLiveData.value = true
        }
    }

    fun continueStartup() {
        logLiveData.value = "loading_finished"
        loadingFinishedLiveData.value = true
    }

    /**
     * Returns the parsed object for a 2xx reply, and null for any other status, an unparseable
     * body or any exception, so callers treat null alone as failure.
     */
    private suspend fun request(path: String): JsonObject? = withContext(Dispatchers.IO) {
        try {
            http.newCall(Request.Builder().url(ApiUrls.getBaseUrl() + path).build()).execute().use { r ->
                if (r.isSuccessful) JsonParser.parseString(r.body()!!.string()).asJsonObject else null
            }
        } catch (e: Exception) {
            AppLog.error("$path: $e")
            null
        }
    }
}
