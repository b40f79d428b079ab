package com.sylatro.utils

import android.content.Context
import android.content.Intent
import com.blankj.utilcode.util.Utils
import com.sylatro.ui.splash.activity.SplashActivity

object CacheCleaner {
    /** Empties the app's cache folder (downloads, decoded pictures). */
    @JvmStatic
    fun clean() {
        Utils.getApp().cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }

    /** Starts the app (its splash) with the given action, as the boot receiver does. */
    @JvmStatic
    fun startAction(context: Context?, action: String) {
        val ctx = context ?: return
        ctx.startActivity(Intent(ctx, SplashActivity::class.java).setAction(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
