/*
 * Runs the full-screen live TV screen. On create it stacks a splash view over the live view,
 * registers three broadcast receivers and starts the startup check. It also hands itself and the
 * live view's info layout to the ChannelController singleton, which does the actual playback.
 * Remote keys, touch gestures and broadcasts all end up as controller calls (next/previous/by
 * id/number/name, replay) or as dialogs shown through the DialogManager, which reuses any instance
 * already registered under the same tag. Network loss and return either show the disconnected
 * dialog or resume playback. Teardown through finish or onDestroy runs releaseAndExit at most once
 * per process and then kills the process.
 */
package com.tv.core.main;

import app.activate.TrialController;
import app.login.AppSettings;
import app.login.ActionConstants;
import common.TimeShiftSupport;
import common.Stats;
import common.TimeShiftDialog;
import common.BaseDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.login.PluginActivator;
import common.ExitCallback;
import common.ChannelLoadListener;
import app.login.FieldValidator;
import common.ExitManager;
import common.DialogManager;
import fi.iki.elonen.NanoHTTPD;
import app.login.StreamInfo;
import app.login.ChannelController;
import app.login.ChannelInfoTask;
import app.login.PlayerViewTask;
import common.ExitDialog;
import common.CommonTipDialog;
import common.Reflect;
import app.login.BitmapUtil;
import common.Updater;
import common.NetworkOfflineTask;
import common.ApkUpdateDialog;
import app.login.StartupChecker;
import common.ChannelLoader;
import common.GuideTipDialog;
import app.login.ProgramInfo;
import common.SettingsDialog;
import common.ExitTask;
import common.AppointmentDialog;
import common.KeyState;
import common.LoginDialog;
import common.ActivateDialog;
import app.login.ToastUtil;
import common.SharedDialog;
import common.ThreadUtil;
import common.DelayedShowTask;
import common.MenuDialog;
import common.ExitConfirmDialog;
import app.login.ProgramEntry;
import common.NetworkDisconnectedDialog;
import common.AdManager;
import app.login.AdDispatcher;
import app.activate.ChannelNumberInput;
import common.ServerHolder;
import common.ChannelChangeListener;
import app.login.PluginHolder;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.iflytek.xiri.AppService;
import com.tv.core.R;
import com.tv.core.channel.usb.USBService;
import com.tv.core.ui.ILiveView;
import com.tv.core.ui.ISplashView;
import com.tv.core.ui.appointment.IAppointmentView;
import com.umeng.analytics.MobclickAgent;
import com.dornelio.tv.live.LiveView;
import com.dornelio.tv.live.NetworkOfflineView;
import com.dornelio.tv.live.PlayLoadingView;
import com.dornelio.tv.splash.SplashView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

/**
 * Acts as host for both StartupChecker and ChannelController. Most UI helpers cast liveView to
 * LiveView, so a liveView of another ILiveView type would fail with a ClassCastException.
 */
public class LiveActivity extends BaseActivity implements StartupChecker.ActivityHost, ChannelController.ChannelHost {

    /**
     * Static so that finish and onDestroy share one flag, and the compareAndSet in each lets only
     * the first caller reach releaseAndExit. It is never set back to false; the process is killed
     * right after it becomes true.
     */
    public static final AtomicBoolean destroyed = new AtomicBoolean(false);
    /**
     * Static and set true in onStart, false in onStop and finish. LiveViewProxy reads it to decide
     * whether a trial counts as active.
     */
    public static boolean visible;
    /**
     * Makes onResume skip the pending-intent handling on the first resume after onCreate.
     */
    public boolean firstResume = true;
    /**
     * Set only by showNetworkDisconnectedDialog. onNetworkChanged acts on a returning network only
     * while this is true.
     */
    public boolean networkDisconnected = false;
    /**
     * Selects live behaviour. When true, Back may replay instead of exiting, a lost network shows
     * the dialog, and a returning network replays rather than rerunning the startup check.
     * MediaMountReceiver ignores mounts while it is false.
     */
    public boolean liveMode = false;
    public long startTime = -1;
    public ILiveView liveView;
    public ISplashView splashView;
    public ActionReceiver actionReceiver;
    public ConnectivityReceiver connectivityReceiver;
    public MediaMountReceiver mediaReceiver;
    public GestureDetector gestureDetector;
    public ChannelNumberInput numberInputHandler;
    /**
     * Holds the latest intent from onNewIntent until a later onResume applies it and clears it.
     */
    public Intent pendingIntent;

    /**
     * 显示时移对话框
     */
    public void showTimeShiftDialog() {
        if (isFinishing()) {
            return;
        }
        ((LiveView) liveView).controls.hideControls();
        // The same lookup-then-show pattern appears in several show methods. If a TimeShiftDialog
        // is already registered under the tag it is shown again rather than duplicated; otherwise
        // a new one gets style 1.
        DialogManager manager = getDialogManager();
        TimeShiftDialog dialog = null;
        BaseDialog d = manager.findByTag("TimeShiftDialog");
        if (d instanceof TimeShiftDialog) {
            dialog = (TimeShiftDialog) d;
        } else {
            dialog = new TimeShiftDialog();
            dialog.setStyle(1, R.style.TransparentDialogTheme);
        }
        dialog.show(manager, "TimeShiftDialog");
    }

    /**
     * 显示登录对话框
     */
    public void showLoginDialog(boolean fromSettings) {
        if (isFinishing()) {
            return;
        }
        DialogManager manager = getDialogManager();
        LoginDialog dialog = null;
        BaseDialog d = manager.findByTag("LoginDialog");
        // Arguments are attached only to a newly built dialog. A reused LoginDialog keeps whatever
        // "is_jump_activate" value it was first created with, even if fromSettings differs now.
        if (d instanceof LoginDialog) {
            dialog = (LoginDialog) d;
        } else {
            dialog = new LoginDialog();
            Bundle args = new Bundle();
            args.putBoolean("is_jump_activate", fromSettings);
            dialog.setArguments(args);
            dialog.setStyle(0, R.style.BlackDialogTheme);
        }
        dialog.show(manager, "LoginDialog");
    }

    /**
     * 显示激活对话框，否则显示登录对话框
     */
    public void showActivateDialog(boolean login) {
        if (isFinishing()) {
            return;
        }
        // true opens the activation dialog. false falls back to the login dialog with
        // "is_jump_activate" set to true and logs an analytics event.
        if (login) {
            DialogManager manager = getDialogManager();
            ActivateDialog dialog = null;
            BaseDialog d = manager.findByTag(ActivateDialog.TAG);
            if (d instanceof ActivateDialog) {
                dialog = (ActivateDialog) d;
            } else {
                dialog = new ActivateDialog();
                dialog.setStyle(0, R.style.BlackDialogTheme);
            }
            dialog.show(manager, ActivateDialog.TAG);
        } else {
            showLoginDialog(true);
            // The analytics call is wrapped so that any failure inside the library cannot stop the
            // dialog flow that has already started.
            try {
                MobclickAgent.onEvent(LiveActivity.this, "l_in", "1");
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * A stream trial has run out: the channel stops and the activation screen opens (resumed is
     * whether the trial was resumed from an earlier one; config is the trial's settings).
     */
    public void onTrialStopped(boolean resumed, Object config) {
        if (isFinishing()) {
            return;
        }
        // Playback is paused only when a player exists, so a trial ending before playback began
        // still opens the activation dialog without touching the player.
        if (ChannelController.INSTANCE.player != null) {
            ChannelController.INSTANCE.pausePlayback();
        }
        showActivateDialog(true);
    }

    /**
     * The live screen as a stream trial (TrialController) sees it.
     */
    public static class LiveViewProxy implements TrialController.TrialHost {
        /**
         * Passed to TrialController so it can query the activity's state without depending on the
         * whole activity type.
         */
        public final LiveActivity activity;

        public LiveViewProxy(LiveActivity activity) {
            this.activity = activity;
        }

        /** A trial runs while the live screen is shown. */
        public boolean isTrialActive() {
            // Example: after onStop sets the static visible to false, this returns false even
            // though the activity is not finishing.
            return visible && !activity.isFinishing();
        }
    }

    /**
     * 显示菜单对话框
     */
    public void showMenuDialog() {
        if (isFinishing()) {
            return;
        }
        ((LiveView) liveView).controls.hideControls();
        // A new MenuDialog is built on every call, unlike the tag-reuse pattern used for the
        // time-shift and login dialogs.
        MenuDialog dialog = new MenuDialog();
        dialog.setStyle(0, R.style.TransparentDialogTheme);
        dialog.show(getDialogManager(), "MenuDialog");
    }

    /**
     * 显示引导提示
     *
     * @param gesture 是否使用手势引导
     */
    public void showGuideTip(boolean gesture) {
        if (isFinishing()) {
            return;
        }
        ((LiveView) liveView).controls.hideControls();
        GuideTipDialog dialog = new GuideTipDialog();
        Bundle args = new Bundle();
        // The flag tells the dialog whether to show the gesture guide. onKeyDown passes false when
        // the first key press shows the guide.
        args.putBoolean("is_gesture_guide", gesture);
        dialog.setArguments(args);
        dialog.setStyle(1, R.style.TransparentDialogTheme);
        dialog.show(getDialogManager(), "GuideTipDialog");
    }

    /**
     * 显示设置对话框
     */
    public void showSettingsDialog() {
        if (isFinishing()) {
            return;
        }
        ((LiveView) liveView).controls.hideControls();
        // Any NullPointerException in this block, for example from controller.loader or its player
        // being null, is caught below and the settings dialog is simply not shown.
        try {
            SettingsDialog dialog = new SettingsDialog();
            dialog.setStyle(1, R.style.TransparentDialogTheme);
            ChannelController controller = ChannelController.INSTANCE;
            List<StreamInfo> entriesInGroup = controller.getStreamList();

            int index;
            // The current stream index comes from the plugin class by reflection on its static
            // "getCurrentStreamIndex". A missing plugin, a missing class or any thrown error all
            // fall back to index 0.
            PluginActivator plugin = PluginHolder.plugin;
            if (plugin != null) {
                Class pluginClass = plugin.clazz;
                if (pluginClass != null) {
                    try {
                        index = (Integer) BitmapUtil.invoke(null, pluginClass, "getCurrentStreamIndex", new Object[0]);
                    } catch (Throwable e) {
                        Log.e("Plugin", "", e);
                        index = 0;
                    }
                } else {
                    index = 0;
                }
            } else {
                index = 0;
            }
            dialog.channels = entriesInGroup;
            dialog.streamIndex = index;
            dialog.channel = ChannelController.currentChannel;
            dialog.channelsInfo = ChannelController.categories;
            dialog.time = AppSettings.instance.getUpdateFrequency();
            // 将播放器的显示模式换算为设置项的序号
            int mode = controller.loader.player.config.displayMode;
            // Worked mapping: displayMode 0 gives 1, 3 gives 0, 4 gives 3, 5 gives 2, and any
            // other value gives 4.
            dialog.displayMode = mode != 0 ? mode != 3 ? mode != 4 ? mode != 5 ? 4 : 2 : 3 : 0 : 1;
            dialog.playerOption = controller.getDecoderType();
            dialog.sourceOption = AppSettings.instance.getBootChannel();
            dialog.show(getDialogManager(), "SettingsDialog");
        } catch (NullPointerException ignored) {
        }
    }

    /**
     * 隐藏信息视图
     */
    public void hideInfoView() {
        // Posted to the UI thread so that callers on any thread can hide the info view without
        // touching views off the main thread.
        runOnUiThread(new Runnable() {
            public void run() {
                ((LiveView) liveView).infoView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 显示频道信息
     */
    public void showChannelUi() {
        // ChannelInfoTask performs the UI update on the main thread, so this method can be called
        // from playback or background callbacks.
        runOnUiThread(new ChannelInfoTask(this));
    }

    /**
     * 显示播放器
     */
    public void showPlayer() {
        runOnUiThread(new PlayerViewTask(this, true));
    }

    /**
     * 清除播放器上的背景图与断网提示
     */
    public void resetOverlay() {
        // Clearing showing to false here re-arms showNetworkOffline, which posts its task only
        // while showing goes from false to true.
        runOnUiThread(new Runnable() {
            public void run() {
                LiveView view = (LiveView) liveView;
                view.infoLayout.setBackground(null);
                view.offlineView.setVisibility(View.GONE);
                view.offlineView.showing.set(false);
            }
        });
    }

    /**
     * 切换线路后显示频道信息
     */
    public void onStreamChanged() {
        showChannelUi();
    }

    /**
     * 显示加载
     */
    public void showLoadingView() {
        runOnUiThread(new Runnable() {
            public void run() {
                ((LiveView) liveView).loadingView.show();
            }
        });
    }

    /**
     * 隐藏加载
     */
    public void toggleLoadingView() {
        runOnUiThread(new Runnable() {
            public void run() {
                PlayLoadingView loadingView = ((LiveView) liveView).loadingView;
                // If the loading view is visible it is hidden now. Otherwise any pending message 1
                // is removed and a new one is queued 2000 ms later, so repeated calls leave only
                // one delayed message pending.
                if (loadingView.getVisibility() == View.VISIBLE) {
                    loadingView.hide();
                } else if (loadingView.handler != null) {
                    loadingView.handler.removeMessages(1);
                    loadingView.handler.sendEmptyMessageDelayed(1, 2000);
                }
            }
        });
    }

    /**
     * 显示网络断开提示
     */
    public final void showNetworkDisconnectedDialog() {
        if (isFinishing()) {
            return;
        }
        // The flag is set before the dialog is shown, so onNetworkChanged sees it even if the
        // dialog itself failed to appear.
        networkDisconnected = true;
        DialogManager manager = getDialogManager();
        NetworkDisconnectedDialog dialog = null;
        BaseDialog d = manager.findByTag("NetworkDisconnectedDialog");
        if (d instanceof NetworkDisconnectedDialog) {
            dialog = (NetworkDisconnectedDialog) d;
        } else {
            dialog = new NetworkDisconnectedDialog();
            dialog.setStyle(1, R.style.TransparentDialogTheme);
        }
        dialog.show(manager, "NetworkDisconnectedDialog");
    }

    /**
     * 显示网络断开
     */
    public void showNetworkOffline() {
        NetworkOfflineView offlineView = ((LiveView) liveView).offlineView;
        // compareAndSet lets only the first call post a NetworkOfflineTask. Later calls do nothing
        // until resetOverlay sets showing back to false.
        if (offlineView.showing.compareAndSet(false, true)) {
            ThreadUtil.post(new NetworkOfflineTask(offlineView));
        }
    }

    /**
     * 显示预约广告
     */
    public static void showAppointmentAd(final LiveActivity activity, final AdDispatcher.AdInfo data) {
        // Locks on the activity so that two ad broadcasts cannot build two appointment dialogs at
        // once.
        synchronized (activity) {
            if (!activity.isFinishing()) {
                DialogManager manager = activity.getDialogManager();
                // A visible login or activation dialog takes priority, and the ad is dropped
                // rather than queued.
                BaseDialog d = manager.findByTag("LoginDialog");
                if (d != null && d.isVisibleDialog()) {
                    return;
                }
                BaseDialog activeDialog = manager.findByTag(ActivateDialog.TAG);
                if (activeDialog != null && activeDialog.isVisibleDialog()) {
                    return;
                }

                // 关闭其他对话框
                LiveView liveView = (LiveView) activity.liveView;
                liveView.controls.hideControls();
                BaseDialog tipDialog = manager.findByTag("CommonTipDialog");
                if (tipDialog instanceof CommonTipDialog) {
                    ((CommonTipDialog) tipDialog).dismissDialog();
                }
                BaseDialog exitDialog = manager.findByTag("ExitDialog");
                if (exitDialog instanceof ExitDialog) {
                    ((ExitDialog) exitDialog).dismissDialog();
                }
                // ExitConfirmDialog is looked up under the same "ExitDialog" tag, so whichever of
                // the two types is registered there gets closed.
                exitDialog = manager.findByTag("ExitDialog");
                if (exitDialog instanceof ExitConfirmDialog) {
                    ((ExitConfirmDialog) exitDialog).dismissDialog();
                }
                BaseDialog menuDialog = manager.findByTag("MenuDialog");
                if (menuDialog instanceof MenuDialog) {
                    ((MenuDialog) menuDialog).dismissDialog();
                }
                BaseDialog settingsDialog = manager.findByTag("SettingsDialog");
                if (settingsDialog instanceof SettingsDialog) {
                    ((SettingsDialog) settingsDialog).dismissDialog();
                }
                BaseDialog sharedDialog = manager.findByTag("SharedDialog");
                if (sharedDialog instanceof SharedDialog) {
                    ((SharedDialog) sharedDialog).dismissDialog();
                }
                dismissTimeShiftDialog(activity);

                // A visible AppointmentDialog is reused with the new data. Its view is updated in
                // place only when the view already exists; adInfo carries the data either way.
                BaseDialog dialog = manager.findByTag("AppointmentDialog");
                if (dialog instanceof AppointmentDialog && dialog.isVisibleDialog()) {
                    AppointmentDialog appointmentDialog = (AppointmentDialog) dialog;
                    appointmentDialog.adInfo = data;
                    IAppointmentView view = appointmentDialog.appointmentView;
                    if (view != null) {
                        view.setData(data);
                    }
                } else {
                    // A new dialog's appointmentView is checked before show. If it is still null,
                    // only adInfo holds the data when the dialog is shown.
                    AppointmentDialog appointmentDialog = new AppointmentDialog();
                    appointmentDialog.setStyle(0, R.style.TransparentDialogTheme);
                    appointmentDialog.adInfo = data;
                    IAppointmentView view = appointmentDialog.appointmentView;
                    if (view != null) {
                        view.setData(data);
                    }
                    appointmentDialog.show(manager, "AppointmentDialog");
                }
            }
        }

    }

    public void showApkUpdateDialog(final String filePath, final String versionName, final String featureContent, final boolean isForceUpdate, final boolean isManualUpdate) {
        // Any of the three strings being empty means no dialog; the two flags are not checked.
        if (FieldValidator.TextChecks.isEmpty(filePath) || FieldValidator.TextChecks.isEmpty(versionName) || FieldValidator.TextChecks.isEmpty(featureContent)) {
            return;
        }
        // The dialog is built on the UI thread, and isFinishing is checked again inside because
        // the activity may finish before the runnable runs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 显示升级提示
                if (isFinishing()) {
                    return;
                }
                ApkUpdateDialog dialog = new ApkUpdateDialog();
                dialog.setStyle(0, R.style.BlackDialogTheme);
                Bundle args = new Bundle();
                args.putString("file_path", filePath);
                args.putString("version_name", versionName);
                args.putString("feature_content", featureContent);
                args.putBoolean("is_force_update", isForceUpdate);
                args.putBoolean("is_manual_update", isManualUpdate);
                dialog.setArguments(args);
                dialog.show(getDialogManager(), "ApkUpdateDialog");
            }
        });
    }

    /**
     * 显示通用提示对话框
     *
     * @param content 内容
     */
    public void showCommonTipDialog(String content, CommonTipDialog.Callback callback) {
        if (isFinishing()) {
            return;
        }
        DialogManager manager = getDialogManager();
        // An existing tip dialog is closed first, so only the newest message and callback stay on
        // screen.
        BaseDialog dialog = manager.findByTag("CommonTipDialog");
        if (dialog instanceof CommonTipDialog) {
            ((CommonTipDialog) dialog).dismissDialog();
        }
        CommonTipDialog tipDialog = CommonTipDialog.create();
        tipDialog.setup(content, true, callback);
        tipDialog.show(manager, "CommonTipDialog");
    }

    /**
     * 显示网络断开
     *
     * @param activity 主界面
     */
    public static void onNetworkLost(LiveActivity activity) {
        // Static entry point that lets code holding only an activity reference show the
        // disconnected dialog.
        activity.showNetworkDisconnectedDialog();
    }

    /**
     * 隐藏时移对话框
     *
     * @param activity 主界面
     */
    public static void dismissTimeShiftDialog(LiveActivity activity) {
        // Also called by showAppointmentAd while it closes the other dialogs.
        BaseDialog dialog = activity.getDialogManager().findByTag("TimeShiftDialog");
        if (dialog instanceof TimeShiftDialog) {
            ((TimeShiftDialog) dialog).dismissDialog();
        }
    }

    /**
     * 网络改变监听回调
     *
     * @param available 是否可用
     * @param ref       主界面弱引用
     */
    public static void onNetworkChanged(boolean available, WeakReference<LiveActivity> ref) {
        // The receiver holds only a weak reference, so a collected activity makes this a no-op.
        if (ref == null || ref.get() == null) {
            return;
        }
        LiveActivity activity = ref.get();
        if (available) {
            // A returning network matters only after showNetworkDisconnectedDialog set the flag.
            // Because loss outside live mode never sets it, a drop and return before live mode
            // leaves nothing to do here.
            if (activity.networkDisconnected) {
                activity.networkDisconnected = false;
                BaseDialog dialog = activity.getDialogManager().findByTag("NetworkDisconnectedDialog");
                if (dialog instanceof NetworkDisconnectedDialog) {
                    ((NetworkDisconnectedDialog) dialog).dismissDialog();
                }
                // In live mode the current channel is replayed; before live mode the whole startup
                // check runs again.
                if (activity.liveMode) {
                    ChannelController.INSTANCE.replayCurrentChannel();
                } else {
                    new StartupChecker(activity).start();
                }
            }
        } else {
            if (activity.liveMode) {
                activity.showNetworkDisconnectedDialog();
            }
        }
    }

    /**
     * 初始化频道加载
     *
     * @param activity 主界面
     */
    public static void initChannelControl(LiveActivity activity) {
        try {
            ChannelController controller = ChannelController.INSTANCE;
            // The loader uses controller.container, which onCreate sets. Any failure here, including
            // in handling the launch intent, is swallowed and leaves the loader in whatever state
            // it reached.
            controller.loader = new ChannelLoader(AppSettings.instance.appContext, controller.container);
            controller.loader.channelListener = new ChannelChangeListener(controller);
            controller.loader.loadListener = new ChannelLoadListener(controller);
            // The launch intent decides the first channel: a matching change-channel action plays
            // that channel, and anything else replays the current one.
            activity.handleChannelIntent(activity.getIntent(), controller);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 根据 Intent 切换频道，未切换时继续播放
     */
    public final void handleChannelIntent(Intent intent, ChannelController controller) {
        // No intent, for example onResume with no pending intent, simply replays the current
        // channel.
        if (intent == null) {
            controller.replayCurrentChannel();
            return;
        }
        boolean changed = false;
        String action = intent.getAction();
        // The action must contain "CHANGE_CHANNEL" before it is compared with the three constants.
        // A missing "channel_num" extra arrives as -1.
        if (!FieldValidator.TextChecks.isEmpty(action) && action.contains("CHANGE_CHANNEL")) {
            if (action.equals(ActionConstants.changeChannelByIdAction)) {
                changed = controller.playChannelById(intent.getStringExtra("channel_id"));
            } else if (action.equals(ActionConstants.changeChannelByNumAction)) {
                changed = controller.playChannelByNumber(intent.getIntExtra("channel_num", -1));
            } else if (action.equals(ActionConstants.changeChannelByNameAction)) {
                changed = controller.playChannelByKeyword(intent.getStringExtra("channel_name"));
            }
        }
        // changed stays false for unknown actions and for any lookup the controller reports as
        // failed, so playback always resumes on the current channel.
        if (!changed) {
            controller.replayCurrentChannel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The plugin player is stopped on every pause, not only when the activity finishes.
        PluginHolder.stopPlayer();
        try {
            // The AppService call is wrapped because a null currentChannel or a failure in the
            // service call would otherwise throw from onPause.
            AppService.Ԩ(AppSettings.instance.appContext,
                    ChannelController.currentChannel.channelId, false);
        } catch (Throwable ignored) {
        }
    }

    @Override
    public void onStop() {
        // Cleared before super.onStop, so a trial check made during the stop already sees the
        // screen as hidden.
        visible = false;
        super.onStop();
    }

    @Override
    public void finish() {
        visible = false;
        super.finish();
        // finish and onDestroy race to this compareAndSet; whichever runs first performs
        // releaseAndExit, and the other sees true and skips it.
        if (destroyed.compareAndSet(false, true)) {
            releaseAndExit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (destroyed.compareAndSet(false, true)) {
            releaseAndExit();
        }
    }

    @Override
    public void onBackPressed() {
        ChannelController controller = ChannelController.INSTANCE;
        // In live mode with a nonzero elapsed time from the controller, Back replays the current
        // channel and does not start the exit flow.
        if (liveMode && controller.getElapsedTime() != 0) {
            controller.replayCurrentChannel();
            return;
        }
        if (!isFinishing()) {
            ((LiveView) liveView).controls.hideControls();
            // The ExitManager singleton is created lazily, and the exit check runs on the app
            // executor. ExitCallback reports back to this activity.
            if (ExitManager.instance == null) {
                ExitManager.instance = new ExitManager();
            }
            ExitManager manager = ExitManager.instance;
            ExitCallback callback = new ExitCallback(this);
            AppSettings.instance.executor.execute(new ExitTask(manager, callback));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 请求权限存储卡权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 1 matches the case handled in onRequestPermissionsResult.
            int p = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (p != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                }, 1);
            }
        }

        // Both views go into the content FrameLayout. The splash view is added second, so it draws
        // above the live view until it is hidden.
        FrameLayout content = (FrameLayout) findViewById(android.R.id.content);

        LiveView liveView = new LiveView(this);
        content.addView(liveView);
        this.liveView = liveView;

        SplashView splashView = new SplashView(this);
        content.addView(splashView);
        this.splashView = splashView;

        // Channel, update, login, activation, appointment and other app actions arrive through the
        // process-local LocalBroadcastManager, so only in-app senders reach this receiver.
        actionReceiver = new ActionReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ActionConstants.changeChannelNextAction);
        filter.addAction(ActionConstants.changeChannelPreAction);
        filter.addAction(ActionConstants.changeChannelByIdAction);
        filter.addAction(ActionConstants.changeChannelByNumAction);
        filter.addAction(ActionConstants.changeChannelByNameAction);
        filter.addAction(ActionConstants.showUpdateAction);
        filter.addAction(ActionConstants.usbDiySuccessAction);
        filter.addAction(ActionConstants.loginBindActivateAction);
        filter.addAction(ActionConstants.loginExpiredAction);
        filter.addAction(ActionConstants.loginKickedOutAction);
        filter.addAction(ActionConstants.activateExpiredAction);
        filter.addAction(ActionConstants.activateWillExpireAction);
        filter.addAction(ActionConstants.appointmentAction);
        filter.addAction(ActionConstants.delayedShowAction);
        filter.addAction(ActionConstants.rebootAction);
        filter.addAction(ActionConstants.refreshChannelToReplayAction);
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, filter);

        connectivityReceiver = new ConnectivityReceiver(this);
        filter = new IntentFilter();
        filter.addAction("com.dianshijia.action.IP_INFO_SYNCED");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The connectivity and IP-info actions are registered as system broadcasts on the
        // activity; releaseAndExit unregisters them.
        registerReceiver(connectivityReceiver, filter);

        mediaReceiver = new MediaMountReceiver(this);
        filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        // MEDIA_MOUNTED broadcasts carry a file: data URI, and without this scheme the filter
        // would not match them.
        filter.addDataScheme("file");
        registerReceiver(mediaReceiver, filter);

        // The startup check starts before the controller receives its host and container, so
        // anything that reads them must run after onCreate returns.
        new StartupChecker(this).start();
        ChannelController controller = ChannelController.INSTANCE;
        controller.host = this;
        controller.container = liveView.infoLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pending intent is applied only once the channel categories are loaded. While the list
        // is null or empty the intent stays pending for a later resume.
        List<ProgramEntry> chs = ChannelController.categories;
        if (chs != null && !chs.isEmpty()) {
            // On the first resume the launch intent is left to initChannelControl. On later
            // resumes a null pendingIntent just replays the current channel.
            if (!firstResume) {
                handleChannelIntent(pendingIntent, ChannelController.INSTANCE);
                pendingIntent = null;
            }
        }
        // Cleared even when categories are empty, so only the very first resume is skipped.
        firstResume = false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent is only stored here and is acted on in onResume, which follows onNewIntent.
        pendingIntent = intent;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set after super.onStart, so isTrialActive reports true once the activity is started.
        visible = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // An empty result array, which can happen if the request is cancelled, does
                // nothing.
                if (grantResults.length > 0) {
                    // Only the first result is read, since just one permission was requested. A
                    // grant with the daily flag unset runs the update check on the executor.
                    // Either a refusal or a grant with the flag already set reaches the else
                    // branch and shows the refusal toast.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED
                            && !AppSettings.instance.isDailyFlagSet()) {

                        AppSettings.instance.executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                Updater.instance.check();
                            }
                        });
                    } else {
                        ToastUtil.show(getApplicationContext(), R.string.exception_permission_refused, Toast.LENGTH_LONG);
                    }
                }
                break;
            default:
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key handling is skipped entirely until numberInputHandler is assigned; all keys then go
        // straight to super.onKeyDown.
        ChannelNumberInput handler = numberInputHandler;
        if (handler != null) {
            boolean handled = false;
            // Marks that a key has been pressed, for whoever reads KeyState.noKeyPressed.
            KeyState.noKeyPressed = false;
            // Only the first ACTION_DOWN of a press is handled, so held-key repeats fall through
            // to super. While the static enabled flag is false it is reloaded from
            // "key_guide_tip_shown". If the stored value is still false, this first key shows the
            // guide instead of doing its normal action.
            if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                // 首次按键先显示引导提示
                if (!ChannelNumberInput.enabled && !(ChannelNumberInput.enabled =
                        AppSettings.instance.prefs.preferences.getBoolean("key_guide_tip_shown", false))) {
                    handler.activity.showGuideTip(false);
                    handled = true;
                } else if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) {
                    // MENU opens settings, while CENTER and ENTER, handled in the outer else, open
                    // the menu dialog.
                    if (keyCode == KeyEvent.KEYCODE_MENU) {
                        handler.activity.showSettingsDialog();
                        handled = true;
                    } else {
                        ChannelController controller = ChannelController.INSTANCE;
                        // LEFT and RIGHT open time shift only for a channel with lookBackEnabled
                        // that TimeShiftSupport does not mark unsupported. handled stays false for
                        // these keys, so the event also reaches super.onKeyDown.
                        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            ProgramInfo channel = ChannelController.currentChannel;
                            if (channel != null && channel.lookBackEnabled
                                    && !TimeShiftSupport.instance.isUnsupported(channel)) {
                                handler.activity.showTimeShiftDialog();
                            } else {
                                ToastUtil.showShort(handler.activity, R.string.live_time_shift_not_support);
                            }
                        }
                        AppSettings env = AppSettings.instance;
                        if (keyCode != KeyEvent.KEYCODE_DPAD_UP && keyCode != KeyEvent.KEYCODE_CHANNEL_UP) {
                            if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN && keyCode != KeyEvent.KEYCODE_CHANNEL_DOWN) {
                                if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
                                    // 数字键输入频道号，3 秒后切换
                                    int digit = keyCode - KeyEvent.KEYCODE_0;
                                    // Example: KEYCODE_7 minus KEYCODE_0 gives digit 7, which is
                                    // passed on to onDigitPressed.
                                    handler.onDigitPressed(controller, digit);
                                    handled = true;
                                }
                            } else {
                                // DOWN and CHANNEL_DOWN play the next channel by default. When
                                // isUpDownReversed(false) is true they play the previous one, and
                                // UP does the opposite in both cases.
                                if (!env.isUpDownReversed(false)) {
                                    controller.playNextChannel();
                                } else {
                                    controller.playPreviousChannel();
                                }
                                handled = true;
                            }
                        } else {
                            if (env.isUpDownReversed(false)) {
                                controller.playNextChannel();
                            } else {
                                controller.playPreviousChannel();
                            }
                            handled = true;
                        }
                    }
                } else {
                    handler.activity.showMenuDialog();
                    handled = true;
                }
            }
            if (handled) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector gets first claim on every touch event. Only events it does not
        // consume go on to the hint handling and to super.
        if (gestureDetector != null && gestureDetector.onTouchEvent(event)) {
            return true;
        }
        // Lifting a finger hides the hint view, whatever gesture came before.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ((LiveView) liveView).hintView.setVisibility(View.GONE);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 释放资源并退出
     */
    public final void releaseAndExit() {
        // Each receiver is unregistered only if still set and then nulled, so a second pass would
        // not unregister twice.
        if (actionReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);
            actionReceiver = null;
        }
        if (connectivityReceiver != null) {
            unregisterReceiver(connectivityReceiver);
            connectivityReceiver = null;
        }
        if (mediaReceiver != null) {
            unregisterReceiver(mediaReceiver);
            mediaReceiver = null;
        }
        NanoHTTPD server = ServerHolder.server;
        if (server != null) {
            // stop() closes the server socket and every client's stream and socket, then waits
            // for the server thread to end.
            server.stop();
            ServerHolder.server = null;
        }
        // The plugin is shut down through its static "shutDown" method found by reflection.
        // Failures are logged and teardown continues.
        PluginActivator plugin = PluginHolder.plugin;
        if (plugin != null) {
            Class pluginClass = plugin.clazz;
            if (pluginClass != null) {
                try {
                    BitmapUtil.invoke(null, pluginClass, "shutDown", new Object[0]);
                } catch (Throwable e) {
                    Log.e("Plugin", "", e);
                }
            }
        }
        PluginHolder.stopPlayer();
        try {
            // Wrapped like in onPause, so a null currentChannel cannot stop the remaining
            // teardown.
            AppService.Ԩ(AppSettings.instance.appContext, ChannelController.currentChannel.channelId, false);
        } catch (Throwable ignored) {
        }
        // Watch time is recorded before the process is killed, because nothing later in this
        // method gives another chance.
        ChannelController.INSTANCE.recordWatchDuration();
        AdManager adManager = AdManager.instance;
        // Pending ad callbacks and the ad list are cleared so that no queued ad runs during the
        // shutdown.
        adManager.handler.removeCallbacksAndMessages(null);
        adManager.ads.clear();
        // Analytics are told about the kill before the executor is stopped and the process ends.
        MobclickAgent.onKillProcess(getApplicationContext());
        AppSettings.instance.executor.shutdownNow();
        // Killing the process ends everything, so no code after this point runs and no lifecycle
        // callback follows.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 媒体挂载广播接收器
     */
    public static class MediaMountReceiver extends BroadcastReceiver {

        public final WeakReference<LiveActivity> activityRef;

        public MediaMountReceiver(LiveActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            LiveActivity activity = activityRef.get();
            // Mounts are ignored only while a live activity exists that is not in live mode. If
            // the activity has been collected, the mount is still forwarded.
            if (activity != null && !activity.liveMode) {
                return;
            }

            if (context == null || intent == null) {
                return;
            }
            Uri uri = intent.getData();
            if (uri == null) {
                return;
            }
            String path = uri.getPath();
            if (FieldValidator.TextChecks.isEmpty(path)) {
                return;
            }

            // The mount path taken from the URI is passed to USBService under "mounted_path";
            // Reflect.startService starts the service.
            Intent i = new Intent(context, USBService.class);
            i.putExtra("mounted_path", path);

            Reflect.startService(context, i);
        }
    }

    /**
     * 网络广播接收器
     */
    public static class ConnectivityReceiver extends BroadcastReceiver {

        public final WeakReference<LiveActivity> activityRef;

        public ConnectivityReceiver(LiveActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                return;
            }
            String action = intent.getAction();
            if (FieldValidator.TextChecks.isEmpty(action)) {
                return;
            }
            try {
                switch (action) {
                    // The IP-info-synced action only triggers a statistics report.
                    case "com.dianshijia.action.IP_INFO_SYNCED":
                        Stats.instance.report(2);
                        break;
                    case "android.net.conn.CONNECTIVITY_CHANGE":
                        // Connectivity changes are forwarded only while
                        // KeyState.networkCheckEnabled is true, with ThreadUtil.isConnected giving
                        // the current availability.
                        if (KeyState.networkCheckEnabled) {
                            onNetworkChanged(ThreadUtil.isConnected(context), activityRef);
                        }
                        break;
                    default:
                        break;
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * 自定义广播接收器
     */
    public static class ActionReceiver extends BroadcastReceiver {

        public final WeakReference<LiveActivity> activityRef;

        public ActionReceiver(LiveActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (context == null || intent == null) {
                return;
            }
            String action = intent.getAction();
            if (FieldValidator.TextChecks.isEmpty(action)) {
                return;
            }
            // May be null. The channel actions below still work because they use the controller
            // singleton; the UI actions check for null or rely on the catch.
            final LiveActivity activity = activityRef.get();
            AppSettings env = AppSettings.instance;
            try {
                // Any exception in a branch, including a NullPointerException from a collected
                // activity in the USB branch, is swallowed by the catch at the end.
                if (action.equals(ActionConstants.changeChannelNextAction)) {
                    ChannelController.INSTANCE.playNextChannel();
                } else if (action.equals(ActionConstants.changeChannelPreAction)) {
                    ChannelController.INSTANCE.playPreviousChannel();
                } else if (action.equals(ActionConstants.changeChannelByIdAction)) {
                    String id = intent.getStringExtra("channel_id");
                    ChannelController.INSTANCE.playChannelById(id);
                } else if (action.equals(ActionConstants.changeChannelByNumAction)) {
                    int num = intent.getIntExtra("channel_num", -1);
                    ChannelController.INSTANCE.playChannelByNumber(num);
                } else if (action.equals(ActionConstants.changeChannelByNameAction)) {
                    String name = intent.getStringExtra("channel_name");
                    ChannelController.INSTANCE.playChannelByKeyword(name);
                } else if (action.equals(ActionConstants.showUpdateAction)) {
                    // 显示升级提示
                    if (activity != null) {

                        String filePath = intent.getStringExtra("apk_file");
                        String versionName = intent.getStringExtra("apk_version");
                        String featureContent = intent.getStringExtra("apk_feature");
                        boolean forceUpdate = intent.getBooleanExtra("apk_force_update", false);
                        boolean manualUpdate = intent.getBooleanExtra("apk_manual_update", false);
                        activity.showApkUpdateDialog(filePath, versionName, featureContent, forceUpdate, manualUpdate);
                    }
                } else if (action.equals(ActionConstants.usbDiySuccessAction)) {
                    // USB DIY 成功提示，并关闭菜单
                    ToastUtil.show(activityRef.get(), R.string.menu_usb_diy_success, Toast.LENGTH_LONG);
                    // activityRef.get() is called directly here. If the activity has been
                    // collected, the NullPointerException is caught by the outer handler and the
                    // menu stays open.
                    BaseDialog dialog = activityRef.get().getDialogManager().findByTag("MenuDialog");
                    if (dialog instanceof MenuDialog) {
                        ((MenuDialog) dialog).dismissDialog();

                    }
                } else if (action.equals(ActionConstants.loginBindActivateAction)) { // 用户未登录，提示去绑定
                    // The counter caps how often this tip appears. Trace: stored 10 passes the
                    // check and stores 11; the next read is 11, which is above 10, so the tip
                    // stops after 11 showings in total.
                    final int times = env.prefs.preferences.getInt("key_login_to_bind_times", 0);
                    if (activity == null || times > 10) {
                        return;
                    }
                    // The count is saved before the dialog is shown, so a tip that isFinishing
                    // stops still counts as shown.
                    env.prefs.editor.putInt("key_login_to_bind_times", times + 1).apply();
                    String res = activity.getResources().getString(R.string.activate_login_to_bind_tip);
                    activity.showCommonTipDialog(res, new CommonTipDialog.Callback() {
                        @Override
                        public void onConfirm(CommonTipDialog dialog) {
                            activity.showLoginDialog(false);
                            try {
                                MobclickAgent.onEvent(activity, "l_in", "2");
                            } catch (Throwable ignored) {
                            }
                            dialog.dismissDialog();
                        }
                    });
                } else if (action.equals(ActionConstants.loginExpiredAction)) { // 用户登录已过期
                    if (activity == null) {
                        return;
                    }
                    String res = activity.getResources().getString(R.string.activate_login_expired_tip);
                    activity.showCommonTipDialog(res, new CommonTipDialog.Callback() {
                        @Override
                        public void onConfirm(CommonTipDialog dialog) {
                            activity.showLoginDialog(false);
                            try {
                                MobclickAgent.onEvent(activity, "l_in", "4");
                            } catch (Throwable ignored) {
                            }
                            dialog.dismissDialog();
                        }
                    });
                } else if (action.equals(ActionConstants.loginKickedOutAction)) { // 用户被踢出
                    if (activity == null) {
                        return;
                    }
                    String res = activity.getResources().getString(R.string.activate_login_kicked_out_tip);
                    activity.showCommonTipDialog(res, new CommonTipDialog.Callback() {
                        @Override
                        public void onConfirm(CommonTipDialog dialog) {
                            activity.showLoginDialog(false);
                            try {
                                MobclickAgent.onEvent(activity, "l_in", "3");
                            } catch (Throwable ignored) {
                            }
                            dialog.dismissDialog();
                        }
                    });
                } else if (action.equals(ActionConstants.activateExpiredAction)) { // 激活码已过期
                    // Same cap pattern with a limit of 5: values 0 through 5 show the tip, so it
                    // appears at most 6 times.
                    final int times = env.prefs.preferences.getInt("key_act_re_times", 0);
                    if (activity == null || times > 5) {
                        return;
                    }
                    env.prefs.editor.putInt("key_act_re_times", times + 1).apply();
                    String res = activity.getResources().getString(R.string.activate_has_expired_tip);
                    activity.showCommonTipDialog(res, new CommonTipDialog.Callback() {
                        @Override
                        public void onConfirm(CommonTipDialog dialog) {
                            activity.showActivateDialog(true);
                            try {
                                MobclickAgent.onEvent(activity, "a_in", "4");
                            } catch (Throwable ignored) {
                            }
                            dialog.dismissDialog();
                        }
                    });
                } else if (action.equals(ActionConstants.activateWillExpireAction)) { // 激活码即将失效
                    // Separate counter for the will-expire tip, also capped at 6 showings, and its
                    // confirm button opens the activation dialog.
                    final int times = env.prefs.preferences.getInt("key_act_sh_re_times", 0);
                    if (activity == null || times > 5) {
                        return;
                    }
                    env.prefs.editor.putInt("key_act_sh_re_times", times + 1).apply();
                    String res = activity.getResources().getString(R.string.activate_will_expire_tip);
                    activity.showCommonTipDialog(res, new CommonTipDialog.Callback() {
                        @Override
                        public void onConfirm(CommonTipDialog dialog) {
                            activity.showActivateDialog(true);
                            try {
                                MobclickAgent.onEvent(activity, "a_in", "5");
                            } catch (Throwable ignored) {
                            }
                            dialog.dismissDialog();
                        }
                    });
                } else if (action.equals(ActionConstants.appointmentAction)) { // 显示预约广告
                    if (activity != null) {
                        // Only an AdDispatcher.AdInfo extra is accepted. Anything else under "ad" is
                        // ignored.
                        Serializable so = intent.getSerializableExtra("ad");
                        if (so instanceof AdDispatcher.AdInfo) {
                            LiveActivity.showAppointmentAd(activity, (AdDispatcher.AdInfo) so);
                        }
                    }
                } else if (action.equals(ActionConstants.delayedShowAction)) {
                    if (activity != null) {
                        // Posted on the live view with a 3000 ms delay. DelayedShowTask receives
                        // the activity and runs on the view's thread.
                        activity.liveView.postDelayed(new DelayedShowTask(activity), 3000L);
                    }
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
