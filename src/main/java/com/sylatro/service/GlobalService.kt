/*
 * Runs background setup work on a JobIntentService queue. Callers hand an Intent to startWork,
 * which enqueues it, and onHandleWork picks a task by the action string: Umeng SDK initialisation
 * or an IP location lookup. The lookup passes two fresh holders to IpInfoCallbackImpl, which fills
 * them and stores the results.
 */
package com.sylatro.service

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.sylatro.baselib.utils.AppLog
import com.sylatro.baselib.utils.ChannelUtil
import com.sylatro.utils.IpLocator
import com.umeng.commonsdk.UMConfigure
import kotlin.jvm.internal.Ref

class GlobalService : JobIntentService() {

    override fun onHandleWork(intent: Intent) {
        val action = intent.action
        // Actions other than initUM and initIp are dropped without any work.
        when (action) {
            "initUM" -> {
                initUm()
            }
            "initIp" -> {
                initIpInfo()
            }
        }
    }

    //初始化友盟
    private fun initUm() {
        AppLog.verbose("=======time-initUM start ")
        UMConfigure.init(
            this,
            "YOUR_UMENG_APPKEY",
            ChannelUtil.getChannel(applicationContext),
            // 设备类型, 推送密钥
            2, ""
        )
    }

    /**
     * 获取运行商网络IP信息
     */
    private fun initIpInfo() {
        AppLog.verbose("======time-initIPInfo start ")
        fetchIpInfo()
    }

    /**
     * 获取网络IP信息
     */
    private fun fetchIpInfo() {
        // These holders are not read back here; the callback writes into them and persists what it
        // needs.
        val provider = Ref.ObjectRef<String>()
        val code = Ref.ObjectRef<String>()
        AppLog.debug("=======time- getIpInfo start")
        IpLocator.getInstance()?.requestIpInfo(IpInfoCallbackImpl(code, provider))
    }


    companion object GlobalServiceStarter {

        /**
         * 开始处理
         */
        fun startWork(context: Context?, work: Intent) {
            enqueueWork(context!!, GlobalService::class.java, 10111, work)
        }
    }
}
