/*
 * On boot completion or media mount, starts the circle-update check action, but only when the
 * stored autoStart flag is true.
 */
package com.sylatro.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.sylatro.baselib.utils.AppLog
import com.sylatro.utils.AppStorage
import com.sylatro.utils.CacheCleaner

class AutoStartReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        AppLog.info("======kk->action===>" + (intent?.action))
        if (intent?.action == Intent.ACTION_BOOT_COMPLETED || intent?.action == Intent.ACTION_MEDIA_MOUNTED) {
            // A missing storage instance gives null here, which is not true, so no action is
            // started.
            if (AppStorage.getInstance()?.get("autoStart", false) == true) {
                //开启了开机自启时，发送检查圈子更新的动作
                CacheCleaner.startAction(context, "ACTION_CHECK_CIRCLE_UPDATE")
            }
        }
    }
}
