/*
 * Runs the startup screen. Once permissions are granted, it shows a splash ad and starts
 * SplashViewModel initialization side by side, and opens the player only when both have finished.
 * The two meet on isSplashDone and loadingFinishedLiveData: markSplashDone re-assigns that
 * LiveData if loading already ended, so whichever side finishes last fires the navigation
 * observer. Other observers turn view-model states into retry dialogs, update alerts and startup
 * continuation. Each string put into logLiveData is reported under the splash state key.
 */
package com.sylatro.ui.splash.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.DialogAction
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.dangbei.euthenia.manager.DangbeiAdManager
import com.dangbei.euthenia.manager.OnAdDisplayListener
import com.gsoft.mitv.MainActivity
import com.sylatro.R
import com.sylatro.app.AppViewModelFactory
import com.sylatro.base.NormalBaseActivity
import com.sylatro.activity.MyApplication as KKBaseApplication
import com.sylatro.baselib.stat.report.ReportClient
import com.sylatro.baselib.utils.AppLog
import com.sylatro.databinding.ActivitySplash1Binding
import com.sylatro.service.PollingService
import com.sylatro.ui.player.activity.PlayerActivity
import com.sylatro.ui.splash.viewmodel.SplashViewModel
import com.sylatro.utils.AlertHelper
import com.sylatro.utils.AppStorage
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tvbus.engine.TVCore
import me.goldze.mvvmhabit.c.b

/**
 * 启动页
 */
class SplashActivity : NormalBaseActivity<ActivitySplash1Binding, SplashViewModel>() {

    /**
     * Set by markSplashDone when the ad ends, is skipped, fails or cannot be created. Until then a
     * finished load does not navigate.
     */
    private var isSplashDone = false
    override fun initData() {
        AppStorage.spUtilsHolder.instance?.remove("hasUpdate")
        // 设置 APP 路径
        KKBaseApplication.filesPath = applicationContext.filesDir.path
        // This version literal is the same one sent with every report in reportEvent.
        binding.subtitleText.text = "V%s".format("5.0.5");
        viewModel?.loadStartupInfo()
        requestStoragePermission()
        TVCore.get()
        // From API 26, a service started from the background must be a foreground service, so the
        // call is chosen by SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(Intent(this, MainActivity::class.java))
        } else {
            startService(Intent(this, MainActivity::class.java))
        }
    }

    override fun initViewModel(): SplashViewModel {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(application)).get(SplashViewModel::class.java)

    }

    override fun initVariableId(): Int {
        return 5
    }

    override fun initViewObservable() {
        //界面状态
       viewModel?.logLiveData?.observe(this, Observer{
           //提交事件
           reportSplashState(it)
        })
        // Only a true value continues startup. False and null are ignored by gotoMain.
        viewModel?.updateDialogLiveData?.observe(this, Observer {
            gotoMain(it)
        })
        viewModel?.updateFlagLiveData?.observe(this, Observer {
            if (it != null && it) {
                // On a true flag the connection-error dialog is shown. Only the positive button
                // retries requestJsInfo, and other buttons do nothing here.
                val builder = b.a(this, StringUtils.getString(R.string.refresh_tips), StringUtils.getString(R.string.connect_error_msg))
                builder.show()
                builder.onAny { dialog, which ->
                        when (which) {
                            DialogAction.POSITIVE -> {
                                viewModel?.requestJsInfo()
                                dialog.dismiss();
                            }
                            else -> {}
                        }

                    }
            }
        })

        viewModel?.updateDataLiveData?.observe(this, Observer {
            // A non-null update payload is passed to AlertHelper, which is built only for its side
            // effects. The instance is not kept.
            it?.let { AlertHelper(this, it) }
        });

        viewModel?.readyLiveData?.observe(this, Observer {
            if (it != null && it) {
                val builder = b.a(this, StringUtils.getString(R.string.title_sync_data), StringUtils.getString(R.string.start_sync_data))
                builder.show()
                builder.onAny { dialog, which ->
                        when (which) {
                            DialogAction.POSITIVE -> {
                                viewModel?.requestJsInfo()
                                dialog.dismiss();
                            }
                            else -> {}
                        }

                    }
            }
        })
        viewModel?.loadingFinishedLiveData?.observe(this, Observer {
            // Example: if loading finishes while the ad is still showing, this fires with
            // isSplashDone false and does nothing. When the ad ends, markSplashDone re-assigns
            // true, and this runs again and navigates. In both branches the splash screen finishes
            // after starting the player.
            if (it != null && it && isSplashDone) {
                if (hasPlayerAction()) {
                    openPlayerWithChannel()
                } else {
                    //跳转到下一个页面
                    val intent = Intent(this, PlayerActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }

        });
    }

    private fun gotoMain(it: Boolean?) {
        if (it != null && it) {
            viewModel?.continueStartup()
        }
    }


    override fun onPause() {
        // Polling is switched off on pause only while appState is below 10. onResume always
        // switches it back on.
        if (KKBaseApplication.appState.get() < 10) {
            PollingService.pollingEnabled.set(false)
        }
        super.onPause()
    }

    override fun onResume() {
        //允许定时任务协程执行
        PollingService.pollingEnabled.set(true)
        super.onResume()
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_splash1
    }

    private fun requestStoragePermission() {
        // On API 23 and above, both permissions are requested at runtime, and RxPermissions emits
        // true only when all are granted. A denial shows a toast and finishes without starting the
        // splash flow. Below API 23 the flow starts at once.
        if (Build.VERSION.SDK_INT - Build.VERSION_CODES.M >= 0) {
            ContextCompat.checkSelfPermission(
                this, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            RxPermissions(this)
                .request(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE
                )
                .subscribe { hasPermission ->
                    if (hasPermission) {
                        startSplashFlow()
                    } else {
                        ToastUtils.showShort(R.string.permission_read_write_deny);
                        finish();
                    }
                }
        } else {
            startSplashFlow()
        }
    }


    private fun startSplashFlow() {
        // The ad and initialization run at the same time, and neither waits for the other here.
        showSplashAd(this)
        viewModel?.startInitialization()
    }


    private fun hasPlayerAction(): Boolean {
        val intent = intent ?: return false
        var action: String? = intent.action
        AppLog.debug("action----${action}")
        // A null or blank action becomes empty and never matches the channel action.
        if (action == null || action.isBlank()) {
            action = ""
        }
        return "com.sylatro.player.PlayerChannelName" == action
    }

    private fun markSplashDone() {
        isSplashDone = true
        // Re-assigning the same true value makes LiveData deliver it again, so the observer now
        // sees isSplashDone and navigates. If loading has not finished, the observer navigates
        // later, when it does.
        if (viewModel?.loadingFinishedLiveData?.value == true) {
            viewModel?.loadingFinishedLiveData?.value = true
        }
    }

    private fun showSplashAd(activity: Activity) {

        val adLayout = DangbeiAdManager.getInstance().createSplashAdContainer(activity)
        // Without an ad container the splash counts as done at once, so navigation waits only on
        // loading.
        if (adLayout == null) {
            markSplashDone()
            return
        }
        adLayout.setOnAdDisplayListener(object : OnAdDisplayListener {


            // onFetch and onDisplaying only log. All other callbacks, failure included, also end
            // the splash wait.
            override fun onSkipped() {
                viewModel?.logLiveData?.value = "createDangBeiAd()_onSkipped";
                 markSplashDone()
            }

            override fun onTerminated() {
                viewModel?.logLiveData?.value = "createDangBeiAd()_onTerminated";
                markSplashDone()
            }

            override fun onFetch() {
                viewModel?.logLiveData?.value = "createDangBeiAd()_onFetch";
            }

            override fun onDisplaying() {
                viewModel?.logLiveData?.value = "createDangBeiAd()_onDisplaying";
            }

            override fun onFinished() {
                viewModel?.logLiveData?.value = "createDangBeiAd()_onFinished";
                markSplashDone()
            }

            override fun onClosed() {
                viewModel?.logLiveData?.value = "createDangBeiAd()_onClosed";
                markSplashDone()
            }

            override fun onTriggered() {
                viewModel?.logLiveData?.value = "createDangBeiAd()_onTriggered";
                markSplashDone()
            }

            override fun onFailed(throwable: Throwable) {

                viewModel?.logLiveData?.value = "createDangBeiAd()_onFailed";
                markSplashDone()

            }


        })
        adLayout.open()
    }


    //页面状态提交事件
    private fun reportEvent(
        key: String?,
        value: String?,
        ext1: String?,
        ext2: String?
    ) {
        AppLog.debugWithTag("PlayerActivity====>", "key==>${key}==value==${value}==ext1==${ext1}==ext2==${ext2}")
        ReportClient.report(
            this,
            key,
            value,
            ext1,
            ext2,
            "5.0.5"
        )
    }

    private fun openPlayerWithChannel() {
        val intent1 = Intent(this, PlayerActivity::class.java)
        var id: String? = null
        var name: String? = null
        // Exceptions while reading the extras are swallowed, so the player still opens.
        try {
            id = intent.getStringExtra("channelId")
        } catch (e: Exception) {
        }
        try {
            name = intent.getStringExtra("channelName")
        } catch (e: Exception) {
        }
        // When both values are missing, only a toast is shown, and the player still starts without
        // channel extras.
        if (id.isNullOrBlank() && name.isNullOrBlank()) {
            ToastUtils.showShort("缺少调用参数")
       }
        if(!name.isNullOrBlank()){
            intent1.putExtra("channelName", name)
        }
        // Example: id "12" gives 12. Id "abc" fails to parse, and -1 is put because the id is not
        // blank. A null id throws inside the try, and no channelId extra is added.
        var channelId=-1
        try {
            channelId = id!!.toInt()
        } catch (e: Exception) {

        }
        if(!id.isNullOrBlank()){
            intent1.putExtra("channelId", channelId)
        }
        startActivity(intent1)
        finish()

    }

    /**
     * 状态提交事件
     */
    private fun reportSplashState(log:String?){
        // Null values are dropped. The rest are reported with empty extension fields.
        if(log!=null){
            reportEvent("ZB_STATE_SPLASH",log,"","")
        }
    }

}
