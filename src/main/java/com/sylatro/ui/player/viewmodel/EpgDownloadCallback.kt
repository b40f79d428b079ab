/*
 * Handles an EPG JSON download saved as fileName in dir for PlayerViewModel. On success it reads
 * the file on the IO dispatcher in the view model's scope and parses it as a list of
 * EpgInfoEntity. A non-empty list has its raw JSON cached under cacheKey and is passed to the
 * model for insertion. Every outcome calls model.advanceEpgDay(): a stored list, an empty list, a
 * parse failure, a missing or tiny file, or a download error. That lets the model go on to the
 * next day.
 */
package com.sylatro.ui.player.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.FileIOUtils
import com.google.gson.Gson
import com.sylatro.baselib.utils.AppLog
import com.sylatro.data.room.entity.EpgInfoEntity
import com.sylatro.utils.CacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.goldze.mvvmhabit.http.download.ProgressCallBack
import okhttp3.ResponseBody
import java.io.File

class EpgDownloadCallback(
    private val dir: String,
    private val fileName: String,
    private val model: PlayerViewModel,
    private val cacheManager: CacheManager,
    private val cacheKey: String
) : ProgressCallBack<ResponseBody>(dir, fileName) {
    override fun onSuccess(body: ResponseBody) {
        try {
            val file = File(dir, fileName)
            // A file of 10 bytes or fewer is treated as holding no data, so parsing is skipped.
            if (file.exists() && file.length() > 10) {
                model.viewModelScope.launch(Dispatchers.IO) {
                    try {
                        val epgJson = FileIOUtils.readFile2String(file)
                        val epgEntities =
                            Gson().fromJson<Any>(epgJson, EpgJsonListTypeToken().type) as MutableList<EpgInfoEntity>
                        if (epgEntities.isNotEmpty()) {
                            // cached for one week (in seconds)
                            cacheManager.put(cacheKey, epgJson, 604800)
                            model.insertEpgFromModel(epgEntities)
                            AppLog.log(model.TAG, "getEpgInfo===${epgEntities.size}")
                        }
                        // The file is deleted after parsing even when the list was empty, and the
                        // catch deletes it too.
                        file.delete()
                    } catch (e: Exception) {
                        AppLog.log(model.TAG, "getEpgInfo===${Log.getStackTraceString(e)}")
                        file.delete()
                    }
                    // This sits after the try/catch, so the next day is requested even when
                    // reading or parsing threw.
                    model.advanceEpgDay()
                }
            } else {
                model.advanceEpgDay()
            }
        } catch (e: Exception) {
            model.advanceEpgDay()
            AppLog.log(model.TAG, "getEpgInfo===${Log.getStackTraceString(e)}")
        }
    }

    override fun onError(e: Throwable) {
        model.advanceEpgDay()
        AppLog.log(model.TAG, "getEpgInfo===onError")
    }

    override fun progress(bytesRead: Long, contentLength: Long) {}
}
