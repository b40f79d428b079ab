/*
 * Records a downloaded picture in app storage and walks the model's picture list one item at a
 * time. Types 1023 and 1025 pick their own storage keys, and any other type, null included, uses
 * the bottom-right key. The value stored is the picture's md5 plus .png. Success and error both
 * advance pictureIndex and load the next picture until the last index is reached.
 */
package com.sylatro.ui.player.viewmodel

import com.sylatro.event.PictureInfo
import com.sylatro.utils.AppStorage
import me.goldze.mvvmhabit.http.download.ProgressCallBack
import okhttp3.ResponseBody

class PictureDownloadCallback(private val dir: String, private val type: Int?, private val picture: PictureInfo, private val model: PlayerViewModel, private val fileName: String) :
    ProgressCallBack<ResponseBody>(dir, fileName) {

    override fun onSuccess(body: ResponseBody) {
        val key: String = when (type) {
            1023 -> "bootPicture"
            1025 -> "exitPicture"
            else -> "bottomRightPicture"
        }
        AppStorage.getInstance()?.get()?.put(key, "${picture.md5}.png")
        // With three items, indexes 0 and 1 advance, while index 2 ends the chain.
        if (model.pictureItems != null && model.pictureItems!!.size > 0 && model.pictureIndex < model.pictureItems!!.size - 1) {
            model.pictureIndex++
            model.loadNextPicture()
        }
    }

    override fun onError(e: Throwable) {
        if (model.pictureItems != null && model.pictureIndex < model.pictureItems!!.size - 1) {
            model.pictureIndex++
            model.loadNextPicture()
        }
    }

    override fun progress(bytesRead: Long, contentLength: Long) {
    }
}
