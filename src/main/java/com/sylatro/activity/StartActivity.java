/*
 * Runs the startup sequence that ends by opening GovIjkGovIjkPlayerActivity with a channel id. The
 * order is: permission check, splash ad, initConfig, and a launch report through
 * StartInitPresenter. The StartInitCallback results then decide between an app update dialog,
 * downloading and importing a channel zip into ChannelDao, or going straight to loading local
 * lists. Every branch ends in loadUsbChannels, then loadChannelFile, then prepareJs, then
 * startPlayer, though the JS package may be downloaded on the way. State is shared through static
 * fields filled from the server response and through PrefUtils keys such as sourceVersion,
 * jsVersion, isFirstStart and tvlistFileMd5.
 */
package com.sylatro.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import b.b.a.a.a;
import b.b.a.a.c.b_2;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dangbei.euthenia.manager.DangbeiAdManager;
import com.dangbei.euthenia.manager.OnAdDisplayListener;
import com.dangbei.euthenia.ui.IAdContainer;
import com.sylatro.R;
import com.sylatro.api.ApiUrls;
import com.sylatro.bean.StartInitBean;
import com.sylatro.channeldb.ChannelDao;
import com.sylatro.callback.StartInitCallback;
import com.sylatro.mvp.presenter.StartInitPresenter;
import com.sylatro.plugin.PushInvoker;
import com.sylatro.receiver.UsbReceiver;
import com.sylatro.utils.CommonUtils;
import com.sylatro.utils.DeviceInfo;
import com.sylatro.utils.DialogUtils;
import com.sylatro.utils.FileUtils;
import com.sylatro.utils.LogTags;
import com.sylatro.utils.Logger;
import com.sylatro.utils.NetworkUtils2;
import com.sylatro.utils.PrefUtils;
import com.sylatro.utils.WeakHandler;
import com.sylatro.utils.ZipUtils;
import com.umeng.analytics.AnalyticsConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

public class StartActivity extends Activity implements StartInitCallback {
    /**
     * Static fields below start with built-in defaults and are overwritten by onStartInitSuccess.
     * Later steps such as downloadSource, prepareJs and downloadApk read these static values
     * instead of taking parameters, so they must run after the server response is applied.
     */
    private static String TAG = "StartActivity";
    private static String cityName;
    public static String latestVersion = "1.0.0";
    public static String apkDownloadUrl;
    public static String appVersion;
    public static String updateContent;
    public static String forceUpdate;
    /**
     * Compared in checkSourceUpdate and onStartInitSuccess against the "sourceVersion" preference;
     * any larger value triggers a fresh channel download.
     */
    public static int sourceVersion = 19700101;
    /**
     * Its last path segment becomes the local file name in downloadSource, so it must end in a
     * file name.
     */
    public static String sourceUrl = ApiUrls.getBaseUrl() + "/api/listnd.zip";

    public static int serverTime;
    public static int jsVersion = 0;

    public static String jsUrl = ApiUrls.getBaseUrl() + "/jsnew-20210528.zip";

    /**
     * Created in onCreate with this activity as callback and released in onDestroy.
     */
    private StartInitPresenter presenter;

    //渠道
    private String marketChannel;
    //USB广播
    private UsbReceiver usbReceiver;

    /**
     * Passed to app.setUserName in onCreate and replaced there by the server's banChannels on a
     * successful launch report.
     */
    private String blockedChannels = "屏蔽频道1,屏蔽频道2";
    /**
     * Reassigned by downloadSource; importChannels reads and deletes the file under this name, so
     * the two must agree.
     */
    private String sourceFileName = "listnd.zip";
    private String lastEpgName, listType, networkType;
    private Dialog progressDialog;
    private ProgressBar progressBar;
    /**
     * Written by the download progress override and read on the main thread when message 1
     * arrives.
     */
    private int downloadProgress;
    /**
     * Set only in startUpdate; downloadApk and installApk both build the APK path from it, so
     * startUpdate must run first.
     */
    private String downloadDir;
    /**
     * Filled by initConfig before the launch report; onStartInitSuccess downloads the source again
     * when it is below 1.
     */
    private int channelCount;
    private TextView statusText;
    private boolean downloadCancelled;
    /**
     * Lets retryInit resend the launch report once before giving up with a dialog.
     */
    private boolean retried;

    /**
     * Set by importChannels so that loadChannelFile re-imports custom channels after a fresh
     * source import even if the list file's MD5 is unchanged.
     */
    private boolean needsReload = false;

    private MyApplication app;
    //下载开始时间
    long downloadStartTime;

    /**
     * Routes download callbacks to the UI: what 1 copies downloadProgress into the progress bar,
     * what 2 closes the update dialog and installs the APK. Returning false leaves the message
     * unconsumed.
     */
    private WeakHandler handler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    progressBar.setProgress(downloadProgress);
                    break;
                case 2:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    installApk();
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * 下载更新
     */
    private void downloadApk() {
        // The same name is rebuilt in installApk, so latestVersion must not change between
        // download and install.
        String filename = "xiukanhd-" + latestVersion + ".apk";
        File file = new File(downloadDir, filename);

        // 删除已存在的文件
        if (file.exists()) {
            // Removing an old copy first means installApk never picks up a stale or partial APK of
            // the same version.
            file.delete();
        }
        file.getParentFile().mkdirs();
        // Runs through runShellCommand, which ignores any failure, so the download goes ahead
        // whether or not chmod works.
        runShellCommand("chmod  777 " + file.getAbsolutePath());
        a.b()
                .a(apkDownloadUrl)
                .c()
                .b(new b_2(downloadDir, filename) {
                    @Override
                    public void a(float progress, long bytesWritten, int id) {
                        super.a(progress, bytesWritten, id);
                        // Scales the float progress by 100 and truncates it, so 0.456 becomes 45
                        // on the progress bar.
                        downloadProgress = (int) (progress * 100);
                        handler.sendEmptyMessage(1);
                    }

                    @Override
                    public void d(Call call, Exception e, int id) {
                        reportDownloadError(e);
                    }

                    @Override
                    public void e(File response, int id) {
                        handler.sendEmptyMessage(2);
                    }
                });
    }


    /**
     * 读取文件内容
     *
     * @param file 文件
     */
    private String readFileText(File file) {
        // Each line is followed by "\r\n", so a two-line file "a\nb" comes back as "a\r\nb\r\n".
        // On a read error the text gathered so far is returned. A missing file shows a toast and
        // yields "".
        StringBuilder sb = new StringBuilder("");
        FileInputStream fis;
        try {
            fis = new FileInputStream(file);
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader br = new BufferedReader(isr);
            String str;
            try {
                while ((str = br.readLine()) != null) {
                    sb.append(str).append("\r\n");
                }
            } catch (IOException e) {
                Logger.logError(Log.getStackTraceString(e));
                reportError(e);
            }
            return sb.toString();
        } catch (FileNotFoundException e) {
            Toast.makeText(this, "读取出错" + e, Toast.LENGTH_SHORT).show();
            Logger.logError(Log.getStackTraceString(e));
            reportError(e);
        }
        return "";
    }


    /**
     * 处理 js 资源
     */
    private void prepareJs() {
        // The stored version is kept as a string and parsed here. The JS package is fetched when
        // the server's jsVersion is higher or encrypt_root.js is missing from the files dir;
        // otherwise the player starts at once.
        String currentJsv = (String) PrefUtils.getPreference(this, "jsVersion", "0");
        int cjsv = Integer.parseInt(currentJsv);
        String path = getFilesDir().getPath() + "/encrypt_root.js";
        File jsFile = new File(path);
        if (jsVersion > cjsv || !jsFile.exists()) {
            downloadJs();
            return;
        }
        startPlayerSafely();
    }

    /**
     * 开始播放
     */
    private void startPlayerSafely() {
        // Any exception while starting the player is swallowed, so the splash screen stays open
        // instead of crashing.
        try {
            startPlayer();
        } catch (Exception e) {
            //忽略启动播放器时的异常
        }
    }

    private boolean allPermissionsGranted(int[] grantResults) {
        for (int result : grantResults) {
            // -1 is PackageManager.PERMISSION_DENIED; one denied entry makes the whole result
            // false, and an empty array counts as granted.
            if (result == -1) {
                return false;
            }
        }
        return true;
    }

    /**
     * 初始化广告
     */
    private void initAds() {
        String appId = "YOUR_DANGBEI_APP_KEY";
        String appKey = "YOUR_DANGBEI_APP_SECRET";
        String channelId = "kukan";
        // initSplash calls this every time, so it runs again on each onRestart.
        DangbeiAdManager.init(this, appId, appKey, channelId);
    }

    /**
     * 注册USB广播
     */
    private void registerUsbReceiver() {
        usbReceiver = new UsbReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        // The "file" data scheme is needed because media mount and eject broadcasts carry a file
        // URI; without it the filter would not match them.
        filter.addDataScheme("file");
        registerReceiver(usbReceiver, filter);

    }

    /**
     * 加载U盘频道
     */
    private void loadUsbChannels() {
        // The "usb_path" preference is set elsewhere. When it is set, tvlist.txt from that path is
        // appended to the app's kukan list. The copy in external storage is then deleted even if
        // no USB file existed. Loading always continues with loadChannelFile.
        String usbDir = (String) PrefUtils.getPreference(this, "usb_path", "");
        if (!TextUtils.isEmpty(usbDir)) {
            String path = usbDir + "/tvlist.txt";
            File file = new File(path);
            if (file.exists()) {
                String str = readFileText(file);
                FileUtils.appendToTvList(str, FileUtils.getStoragePath(this) + "/kukan/");
            }
            //清除文件
            String clearPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/kukan/tvlist.txt";
            File clearFile = new File(clearPath);
            if (clearFile.exists() && !clearFile.isDirectory()) {
                com.blankj.utilcode.util.FileUtils.delete(clearPath);
            }
        }

        loadChannelFile();
    }

    /**
     * 加载自定义文件
     */
    private void loadChannelFile() {
        //将源地址文件移动到应用目录
        migrateChannelFile();

        //加载自定义主列表文件
        String customListPath = FileUtils.getStoragePath(this) + "/kukan/tvlist.txt";
        // The list file in app storage is re-imported only when its MD5 differs from
        // "tvlistFileMd5" or needsReload is set. Every path, including a failed import, ends in
        // prepareJs so startup always moves on.
        File customListFile = new File(customListPath);

        if (customListFile.exists() && !customListFile.isDirectory()) {
            //先检测md5是否变化，变化则重新导入
            String md5 = FileUtils.getFileMd5(customListPath);
            String cachedMd5 = (String) PrefUtils.getPreference(this, "tvlistFileMd5", "");
            Logger.logMessage("MD5----------" + md5);
            Logger.logMessage("MD5----------" + cachedMd5);

            if (!md5.equals(cachedMd5) || needsReload) {
                //md5变化或节目源已重新导入
                Logger.logInfo("TvListLoadActivity", "=====>文件变化");
                try {
                    statusText.setText("自定义初始化开始...");
                    InputStream inputStream = new FileInputStream(customListPath);
                    List<String> customList = ConvertUtils.inputStream2Lines(inputStream);
                    
                    ChannelDao channelDao = ChannelDao.getInstance();
                    SQLiteDatabase db = channelDao.openDatabase();
                    List<?> channelList2 = channelDao.getChannelsByType("自定义");
                    Logger.logMessage("MD5----------if---" + channelList2.size());

                    // A changed file replaces all custom channels. An unchanged file after a
                    // source import is re-inserted only when no channels of type "自定义" remain, so
                    // existing custom rows are kept.
                    if (!md5.equals(cachedMd5)) {//自定义源，md5发生变化就清空所有相关数据
                        Logger.logMessage("MD5----------if---" + cachedMd5);
                        channelDao.clearOtherCustom();
                        channelDao.insertCustomChannels(customList);

                    } else if (needsReload) {//节目源发生切换，自定义数据为空时才重新导入


                        if (channelList2.size() > 0) {
                        } else {
                            Logger.logMessage("MD5----------else---");
                            channelDao.clearOtherCustom();
                            channelDao.insertCustomChannels(customList);
                        }
                    }
                    channelDao.closeDatabase(db);


                    // The MD5 is stored only after a successful import, so a failed import is
                    // retried on the next launch.
                    PrefUtils.putPreference(this, "tvlistFileMd5", md5);
                    statusText.setText("自定义初始化完成...");
                    prepareJs();
                } catch (Exception e) {
                    // The list file is deleted on failure so the same bad file is not imported
                    // again on the next launch.
                    reportError(e);
                    Logger.logWithTag("Exception----", Log.getStackTraceString(e));
                    if (customListFile.exists() && !customListFile.isDirectory()) {
                        customListFile.delete();
                    }
                    prepareJs();
                    Toast.makeText(this, "自定义源失败，请检查源地址文件！", Toast.LENGTH_SHORT).show();
                }
            } else {
                //md5未改变，不需要重新导入
                Logger.logInfo("TvListLoadActivity", "=====>文件无变化");
                prepareJs();
            }
        } else {
            prepareJs();
        }
    }


    /**
     * 安装APK
     */
    private void installApk() {
        String filename = "xiukanhd-" + latestVersion + ".apk";
        File file = new File(downloadDir + "/" + filename);
        // Returns quietly if the APK is missing, for example when the download failed.
        if (!file.exists()) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uriForFile = FileProvider.getUriForFile(this, "com.sylatro.dbfileprovider", file);
            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * 根据包名返回上报用的标记
     */
    private String installedFlag(String pluginPkgName) {
        // Returns "no" when the package is installed and "yes" when it is not; reportLaunch sends
        // this as apkinstall.
        if (AppUtils.isAppInstalled(pluginPkgName)) {
            return "no";
        } else {
            return "yes";
        }
    }

    /**
     * 获取省份
     *
     * @param cityName 城市
     */
    private String getProvince(String cityName) {
        String provinceName;

        // Examples: "广西壮族自治区" gives its first two characters "广西"; "内蒙古自治区" is special-cased
        // because that name has three characters; "广东省广州市" splits on "省" to "广东"; "北京市" splits on
        // "市" to "北京". An empty string comes back empty.
        if (cityName.contains("自治区")) {
            if (cityName.startsWith("内蒙古")) {
                provinceName = "内蒙古";
            } else {
                provinceName = cityName.substring(0, 2);
            }

        } else if (cityName.contains("省")) {
            provinceName = cityName.split("省")[0];

        } else {
            provinceName = cityName.split("市")[0];
        }
        return provinceName;
    }

    /**
     * Sends the stack trace with device info through PushInvoker under this activity's catch tag.
     */
    private void reportError(Exception e) {
        //错误上传
        PushInvoker.push(getApplicationContext(), LogTags.startActivityCatchTag, LogTags.startActivityHttpErrorTag,
                DeviceInfo.getDeviceInfo(),
                Log.getStackTraceString(e));
    }

    private void reportDownloadError(Exception e) {
        //应用下载错误上传
        PushInvoker.push(getApplicationContext(), LogTags.startActivityHttpErrorTag, LogTags.startActivityHttpErrorTag,
                DeviceInfo.getDeviceInfo(), Log.getStackTraceString(e));
    }

    private void showUpdateDialog() {
        // With forceUpdate "yes" both buttons call startUpdate, so the dialog cannot lead past the
        // update. Otherwise "稍后更新" continues startup, and both channel branches end up in
        // checkSourceUpdate.
        if (forceUpdate.equals("yes")) {
            DialogUtils.createDialogBuilder(this, true)
                    .setTitle("版本更新")
                    .setMessage(updateContent)
                    .setPositiveButton("确认更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            startUpdate();
                        }
                    }).setNegativeButton("还是更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startUpdate();
                }
            }).show();

        } else {
            DialogUtils.createDialogBuilder(this, true)
                    .setTitle("版本更新")
                    .setMessage(updateContent)
                    .setPositiveButton("稍后更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (TextUtils.equals("dangbei", marketChannel)) {
                                continueAfterUpdate();
                            } else {
                                checkSourceUpdate();
                            }
                        }
                    }).setNegativeButton("确认更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    StartActivity.this.startUpdate();
                }
            }).show();
        }
    }


    private void reportLaunch() {
        // The package name to check comes from the "pkgName" preference, defaulting to
        // "org.jykds.player".
        String pluginPkgName = (String) PrefUtils.getPreference(this, "pkgName", "org.jykds.player");
        String status = installedFlag(pluginPkgName);

        // listType comes from initConfig, so initConfig must run first. The presenter reports the
        // result through onStartInitSuccess, onStartInitFailed or onStartInitEmpty.
        String reportUrl = ApiUrls.getStartUrl() + "?listtype=" + listType + "&jiagu=360&apkinstall=" + status;
        presenter.loadStartInit(reportUrl);
    }

    private void startPlayer() {

        Intent i = getIntent();
        ChannelDao channelDataDao = ChannelDao.getInstance();
        SQLiteDatabase db = channelDataDao.openDatabase();

        String channelId;
        int chid;

        // The channel is chosen in this order: for the player action, the channel named in the
        // "ename" extra, or 1 with a toast when it is unknown; with no ename, "cctv1hd" if
        // present. For a normal launch, the last watched name from "lastEname". Channel 1 is the
        // fallback whenever a lookup finds nothing.
        if (isPlayerIntent()) {
            String playName = i.getStringExtra("ename");
            Logger.logMessage("epgName----" + playName);
            if (!TextUtils.isEmpty(playName)) {
                if (channelDataDao.isEnameExists(playName)) {
                    chid = channelDataDao.getChidByEname(playName);
                } else {
                    chid = 1;
                    ToastUtils.showShort("没有找到你要播放的频道，播放默认频道中！");
                }
            } else {
                chid = 1;
                if (channelDataDao.isEnameExists("cctv1hd")) {
                    chid = channelDataDao.getChidByEname("cctv1hd");
                }
            }
        } else {
            chid = 1;
            lastEpgName = (String) PrefUtils.getPreference(this, "lastEname", "cctv1hd");
            if (channelDataDao.isEnameExists(lastEpgName)) {
                chid = channelDataDao.getChidByEname(lastEpgName);
            }
        }
        channelDataDao.closeDatabase(db);

        // The id is passed as a string extra "chid", and the splash activity finishes so Back does
        // not return to it.
        channelId = chid + "";
        Intent intent = new Intent(getApplicationContext(), GovIjkGovIjkPlayerActivity.class);
        intent.putExtra("chid", channelId);
        startActivity(intent);
        finish();
    }

    private void startUpdate() {
        AlertDialog.Builder updateDialog = new AlertDialog.Builder(this);
        updateDialog.setTitle("正在更新");
        // progressBar must exist before downloadApk starts, because message 1 in the handler
        // writes to it.
        final View view = LayoutInflater.from(this).inflate(R.layout.progress_layout, null);
        progressBar = view.findViewById(R.id.progressBar);
        progressBar.setMax(100);
        updateDialog.setView(view);
        updateDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                downloadCancelled = true;
            }
        });
        progressDialog = updateDialog.create();
        progressDialog.show();
        String externalFilesPath = FileUtils.getStoragePath(this);
        // Without a storage path there is nowhere to put the APK, so the dialog is closed and the
        // user is told the device is not supported.
        if (TextUtils.isEmpty(externalFilesPath)) {
            //更新文件未兼容
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            ToastUtils.showShort("当前设备更新未兼容，请反馈管理员解决！");
        } else {
            downloadDir = externalFilesPath + "/Download/" + CommonUtils.getPackageName(this);
            downloadApk();
        }

    }

    /**
     * 是否是播放意图
     */
    private boolean isPlayerIntent() {
        // Matches the intent action against PLAYER_ACTION; a null intent counts as a normal
        // launch.
        if (getIntent() != null) {
            String action = getIntent().getAction();
            Logger.logMessage("action----" + action);
            return PLAYER_ACTION.equals(action);
        }
        return false;
    }

    @TargetApi(23)
    private void requestPermissions() {
        List<String> permissionList = new ArrayList<>();
        // Only the missing permissions are collected. If none are missing the splash starts at
        // once; otherwise both permissions are requested under code 1024, which
        // onRequestPermissionsResult checks.
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (permissionList.size() == 0) {
            initSplash();
        } else {
            String[] permissions = permissionList.toArray(new String[permissionList.size()]);
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                    1024);

        }
    }

    public void downloadJs() {
        String dir = getFilesDir().getPath() + "/";
        downloadJsPackage(jsUrl, dir, "js.zip");

    }

    /**
     * 下载节目源文件
     */
    public void downloadSource() {
        String dir = getFilesDir().getPath() + "/";
        // Takes the last "/" segment of sourceUrl as the file name, so ".../api/listnd.zip"
        // becomes "listnd.zip".
        String[] sourceFileNameArr = sourceUrl.split("/");
        String sourceFileName = sourceFileNameArr[sourceFileNameArr.length - 1];

        this.sourceFileName = sourceFileName;
        downloadChannelData(sourceUrl, dir, sourceFileName);
    }

    /**
     * 将源文件移动到应用文件路径中
     */
    private void migrateChannelFile() {
        // Moves the old external-storage tvlist.txt into app storage only when a stored MD5 exists
        // and the file still matches it. The external copy is then deleted, so loadChannelFile
        // finds the file where it looks and sees no change.
        String externalCachedMd5 = (String) PrefUtils.getPreference(this, "tvlistFileMd5", "");
        String externalFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/kukan/tvlist.txt";
        String internalFilePath = FileUtils.getStoragePath(this) + "/kukan/tvlist.txt";
        File externalFile = new File(externalFilePath);
        File internalFile = new File(internalFilePath);

        //先检测原来的文件是否存在
        if (!TextUtils.isEmpty(externalCachedMd5) && externalFile.exists() && !externalFile.isDirectory()) {
            String md5 = FileUtils.getFileMd5(externalFilePath);
            if (md5.equals(externalCachedMd5)) {

                com.blankj.utilcode.util.FileUtils.copy(externalFile, internalFile);
                //删除原文件
                com.blankj.utilcode.util.FileUtils.delete(externalFilePath);
            }
        }
    }

    /**
     * Synchronized so commands from different threads are started one at a time; the process is
     * started but never waited on, and exec failures are ignored.
     */
    public synchronized void runShellCommand(String cmd) {
        Runtime runtime = Runtime.getRuntime();
        try {
            runtime.exec(cmd);
        } catch (Exception e) {
            //忽略执行异常
        }
    }

    /**
     * 根据渠道设置启动页背景
     */
    public void setSplashBackground() {
        // Also stores marketChannel, which showUpdateDialog and onStartInitSuccess later compare,
        // so this must run in onCreate before those.
        marketChannel = AnalyticsConfig.getChannel(this);
        RelativeLayout rlStart = findViewById(R.id.start);
        if ("itv".equals(marketChannel)) {
            rlStart.setBackgroundResource(R.drawable.drawable_splash_cctv17);
        } else {
            rlStart.setBackgroundResource(R.drawable.splash_bg);
        }
    }

    /**
     * 导入频道
     */
    public void importChannels() {
        // Reads list.txt inside the downloaded zip as a JSON array of channel objects and saves
        // them when the array is not empty. It then deletes the zip, clears "isFirstStart" and
        // continues with loadUsbChannels. Any failure shows showDbError, whose button also leads
        // to loadUsbChannels.
        statusText.setText("节目源初始化开始...");
        String dir = getFilesDir().getPath() + "/";
        String fileName = sourceFileName;
        try {
            ChannelDao channelDataDao = ChannelDao.getInstance();

            // Set before parsing, so even a failed import makes loadChannelFile treat the custom
            // list as needing reload.
            needsReload = true;

            SQLiteDatabase db = channelDataDao.openDatabase();
            String s = FileUtils.readZipEntryText(dir + "/" + fileName, "list.txt");
            JSONArray channelArr = new JSONArray(s);
            List<JSONObject> channelList = new ArrayList<>();
            for (int i = 0; i < channelArr.length(); i++) {
                JSONObject channel = channelArr.getJSONObject(i);
                channelList.add(channel);
            }
            if (channelList.size() > 0) {
                channelDataDao.saveChannels(channelList);
            }
            channelDataDao.closeDatabase(db);

            statusText.setText("节目源初始化成功...");

            File sourceFile = new File(getFilesDir().getPath() + "/" + sourceFileName);
            if (sourceFile.exists()) {
                sourceFile.delete();
            }

            PrefUtils.putPreference(this, "isFirstStart", false);

            loadUsbChannels();

        } catch (Exception e) {
            Logger.logMessage(Log.getStackTraceString(e));
            showDbError();
            reportError(e);
        }
    }

    /**
     * 初始化参数
     */
    public void initConfig() {

        // statusText is first assigned here, and later download callbacks write to it, so
        // initConfig must run before any download.
        statusText = findViewById(R.id.status);
        statusText.setText("正在获取配置参数...");
        cityName = (String) PrefUtils.getPreference(this, "cityName", "");
        app.setPhone(cityName);

        lastEpgName = (String) PrefUtils.getPreference(this, "lastEname", "cctv1");

        // The network type is stored as "mobile" or "wifi" and passed to app.setEmail.
        boolean isNetCon = new NetworkUtils2(this).isMobileNetwork();
        if (isNetCon) {
            networkType = "mobile";
        } else {
            networkType = "wifi";

        }
        app.setEmail(networkType);

        listType = (String) PrefUtils.getPreference(this, "listtype", "bq");
        ChannelDao channelDao = ChannelDao.getInstance();
        SQLiteDatabase db = channelDao.openDatabase();
        // The channel count is taken now so onStartInitSuccess can force a download when the
        // database is empty.
        channelCount = channelDao.countChannels();
        channelDao.closeDatabase(db);

        app.setDeviceId(getProvince(cityName));
        reportLaunch();

    }

    /**
     * 重试初始化
     */
    public void retryInit() {
        // On the first failure it flips the "ip_server" value between 0 and 1 and resends the
        // launch report. On a second failure it shows a dialog whose button falls back to
        // loadUsbChannels, so startup continues offline.
        if (!isFinishing()) {
            SPUtils storage = SPUtils.getInstance();
            int ipserver = storage.getInt("ip_server", 0);
            Logger.logMessage("STATUS----" + ipserver);
            if (!retried) {
                SPUtils.getInstance().put("ip_server", ipserver == 0 ? 1 : 0);
                retried = true;
                reportLaunch();
            } else {
                DialogUtils.createDialogBuilder(this, true)
                        .setTitle("初始化失败")
                        .setMessage("初始化失败，请检查您的网络是否正常！")
                        .setPositiveButton("我知道了", (dialog, which) -> loadUsbChannels()).show();

            }
        }
    }

    /**
     * 更新节目源
     */
    public void checkSourceUpdate() {
        // A new download is needed when the server source version is higher, "isNeedUpdateDB" is
        // set, or this is the first start. Unlike the inline check in onStartInitSuccess, this
        // path neither clears "isNeedUpdateDB" nor checks channelCount.
        String currentSv = (String) PrefUtils.getPreference(this, "sourceVersion", "0");
        int cv = Integer.parseInt(currentSv);
        Boolean isNeedUpdateDb = (Boolean) PrefUtils.getPreference(this, "isNeedUpdateDB", false);
        Boolean isFirstStart = (Boolean) PrefUtils.getPreference(this, "isFirstStart", true);
        if (sourceVersion > cv) {
            downloadSource();
        } else if (isNeedUpdateDb != null && isNeedUpdateDb) {
            downloadSource();
        } else if (isFirstStart != null && isFirstStart) {
            downloadSource();
        } else {
            loadUsbChannels();
        }
    }

    /**
     * Update-skip path: goes straight to the source-version check.
     */
    public void continueAfterUpdate() {
        checkSourceUpdate();
    }

    public void showDbError() {
        if (!isFinishing()) {
            DialogUtils.createDialogBuilder(this, true)
                    .setTitle("解析数据库错误")
                    .setMessage("解析数据库错误，请检查网络或者联系客服！")
                    .setPositiveButton("我知道了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            StartActivity.this.loadUsbChannels();
                        }
                    }).show();
        }
    }

    @Override
    public void onStartInitFailed() {
        // A failed launch request goes through retryInit, which retries once before showing an
        // error.
        retryInit();
    }

    @Override
    public void onStartInitSuccess(StartInitBean bean) {
        // ut is local time in seconds minus server time; with a local 1000 and server 990 it is
        // 10, and it is passed to app.setLoginType.
        serverTime = bean.time;
        String currentTime = String.valueOf(new Date().getTime() / 1000);
        Math.abs(Integer.parseInt(currentTime) - serverTime);
        int ut = Integer.parseInt(currentTime) - serverTime;

        app.setLoginType(ut);

        // The server values below replace the static defaults that downloadApk, downloadSource and
        // prepareJs read later.
        latestVersion = bean.latestVersion;
        apkDownloadUrl = bean.downloadUrl;
        updateContent = bean.updateContent;
        forceUpdate = bean.forceToUpdate;
        String banChannels = bean.banChannels;
        app.setUserName(banChannels);
        sourceVersion = bean.sourceVersion;
        sourceUrl = bean.sourceUrl;
        String govMsg = bean.govMsg;
        app.setAvatarUrl(govMsg);
        jsVersion = bean.jsVersion;
        jsUrl = bean.jsUrl;
        String adImg = bean.adImg;
        app.setUserToken(adImg);
        cityName = bean.cityName;
        app.setPhone(cityName);
        app.setDeviceId(getProvince(cityName));
        // Versions are compared by removing the dots and parsing the rest as an int, so "1.0.3"
        // becomes 103 against "1.0.2" as 102, and the update dialog is shown.
        int serverVersion = Integer.parseInt(latestVersion.replace(".", ""));
        int currentVersion = Integer.parseInt(appVersion.replace(".", ""));

        if (serverVersion > currentVersion) {
            showUpdateDialog();

        } else {
            // For the channel compared here, source checks go through checkSourceUpdate. Other
            // channels run the same checks inline, and the inline version also clears
            // "isNeedUpdateDB" and downloads again when the database holds no channels.
            if (TextUtils.equals("dangbei", marketChannel)) {
                continueAfterUpdate();
            } else {
                String currentSv = (String) PrefUtils.getPreference(this, "sourceVersion", "0");
                int cv = Integer.parseInt(currentSv);

                Boolean isNeedUpdateDb = (Boolean) PrefUtils.getPreference(this, "isNeedUpdateDB", false);

                Boolean isFirstStart = (Boolean) PrefUtils.getPreference(this, "isFirstStart", true);
                if (sourceVersion > cv) {
                    Logger.logInfo("start", "节目源有更新");
                    downloadSource();
                } else if (isNeedUpdateDb != null && isNeedUpdateDb) {
                    PrefUtils.putPreference(this, "isNeedUpdateDB", false);
                    Logger.logInfo("start", "节目源类型更换");
                    downloadSource();
                } else if (isFirstStart != null && isFirstStart) {
                    Logger.logInfo("start", "首次启动");
                    downloadSource();
                } else {
                    if (channelCount < 1) {
                        Logger.logInfo("start", "频道数量小于1");
                        downloadSource();
                    } else {
                        Logger.logInfo("start", "直接进入");
                        loadUsbChannels();
                    }
                }
            }
        }
    }

    @Override
    public void onStartInitEmpty() {
        // An empty response shows the server error dialog, which also leads on to loadUsbChannels.
        showServerError();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_start);

        // appVersion must be set before any launch report returns, because onStartInitSuccess
        // parses it.
        appVersion = CommonUtils.getVersionName(this);
        presenter = new StartInitPresenter(this, this);
        TextView tvServerVersion = findViewById(R.id.version);
        tvServerVersion.setText("V" + appVersion);
        //设置屏蔽频道
        app = (MyApplication) getApplication();

        app.setUserName(blockedChannels);

        setSplashBackground();

        // Runtime permissions exist only from Android M, so older devices go straight to the
        // splash.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions();
        } else {
            initSplash();
        }
        // Registered once per onCreate and unregistered in onDestroy.
        registerUsbReceiver();
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter so the pending launch request no longer calls back into a
        // destroyed activity.
        super.onDestroy();
        if (this.presenter != null) {
            presenter.release();
        }
        if (usbReceiver != null) {
            unregisterReceiver(usbReceiver);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键和HOME键直接关闭页面
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // Back and Home both finish the activity and consume the key.
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The current permission state is checked first, whatever the request code. grantResults
        // is used only for request 1024. Any other outcome shows a toast and finishes.
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            initSplash();
        } else {
            if (requestCode == 1024 && allPermissionsGranted(grantResults)) {
                initSplash();
            } else {
                Toast.makeText(StartActivity.this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。",
                        Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }


    @Override
    protected void onRestart() {
        // Coming back to the activity runs the whole splash and initialisation sequence again.
        super.onRestart();
        initSplash();
    }

    /**
     * 初始化开屏广告
     */
    public void initSplash() {
        // The ad SDK is initialised and a splash container is requested. onTriggered, onSkipped,
        // onFinished, onClosed and onFailed each call initConfig. With no container, initConfig
        // runs straight away.
        initAds();
        //初始化开屏广告
        IAdContainer adContainer = DangbeiAdManager.getInstance()
                .createSplashAdContainer(this);
        if (adContainer != null) {
            adContainer.setOnAdDisplayListener(new OnAdDisplayListener() {
                @Override
                public void onFetch() {
                }

                @Override
                public void onTriggered() {
                    Logger.logWithTag(TAG, "onTriggered: ");
                    initConfig();
                }

                @Override
                public void onDisplaying() {
                }

                @Override
                public void onSkipped() {
                    Logger.logWithTag(TAG, "onSkipped: ");
                    initConfig();
                }

                @Override
                public void onFinished() {
                    Logger.logWithTag(TAG, "onFinished: ");
                    initConfig();
                }

                @Override
                public void onClosed() {
                    Logger.logWithTag(TAG, "onClosed: ");
                    initConfig();
                }

                @Override
                public void onTerminated() {
                }

                @Override
                public void onFailed(Throwable throwable) {
                    //广告失败时直接进入初始化
                    initConfig();
                }
            });
            //开启开屏广告
            adContainer.open();

        } else {
            initConfig();
        }

    }

    public void showServerError() {
        if (!isFinishing()) {
            DialogUtils.createDialogBuilder(this, true)
                    .setTitle("服务器错误")
                    .setMessage("服务器错误，请在设置中点击加入我们的QQ群反馈")
                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            StartActivity.this.loadUsbChannels();
                        }
                    }).show();
        }
    }

    /**
     * 下载频道处理方法
     *
     * @param url      下载链接
     * @param dir      本地存储目录
     * @param fileName 本地存储的文件名
     */
    public void downloadChannelData(String url, String dir, String fileName) {

        // Downloads the channel zip into dir and writes progress to statusText. On failure it
        // reports the error and falls back to loadUsbChannels. On success it stores the source
        // version and then imports.
        Logger.logMessage("downLoadUrl--------" + url);
        a.b()
                .a(url)
                .c()
                .b(new b_2(dir, fileName) {
                    @Override
                    public void a(float progress, long bytesWritten, int id) {
                        super.a(progress, bytesWritten, id);
                        // Math.floor returns a double, so 0.456 shows as "45.0%".
                        statusText.setText("数据包下载进度" + (Math.floor(progress * 100)) + "%");
                    }

                    @Override
                    public void c(Request request, int id) {
                        super.c(request, id);
                        statusText.setText("准备下载数据包...");
                        Logger.logMessage("onBefore:" + request.toString());
                        // The start time is recorded when the request is prepared.
                        downloadStartTime = System.currentTimeMillis();
                        super.c(request, id);
                    }

                    @Override
                    public void d(Call call, Exception e, int id) {
                        reportDownloadError(e);
                        loadUsbChannels();
                    }

                    @Override
                    public void e(File response, int id) {
                        statusText.setText("初始化节目数据...");
                        // The version is saved before importing, so a failed import does not
                        // trigger a download on version alone. "isFirstStart" stays true until an
                        // import succeeds.
                        PrefUtils.putPreference(StartActivity.this, "sourceVersion", sourceVersion + "");
                        try {
                            importChannels();
                        } catch (Exception e) {
                            startPlayerSafely();
                            statusText.setText("解析数据异常");

                            Logger.logError(Log.getStackTraceString(e));
                            reportError(e);
                        }
                    }
                });
    }


    /**
     * 下载js解析文件处理方法
     *
     * @param url      下载链接
     * @param dir      本地存储目录
     * @param fileName 本地存储的文件名
     */
    public void downloadJsPackage(final String url, String dir, String fileName) {

        a.b()
                .a(url)
                .c()
                .b(new b_2(dir, fileName) {
                    @Override
                    public void a(float progress, long bytesWritten, int id) {
                        super.a(progress, bytesWritten, id);
                        // Same progress format as the channel download, for example "45.0%".
                        statusText.setText("解析下载进度" + (Math.floor(progress * 100)) + "%");

                    }

                    @Override
                    public void c(Request request, int id) {
                        super.c(request, id);
                        statusText.setText("准备下载解析...");
                        super.c(request, id);
                    }

                    @Override
                    public void d(Call call, Exception e, int id) {
                        statusText.setText("解析下载出错");
                        // A failed JS download still starts the player with whatever JS is already
                        // present.
                        startPlayerSafely();
                        reportDownloadError(e);
                    }

                    @Override
                    public void e(File response, int id) {
                        statusText.setText("初始化解析数据...");

                        // The new jsVersion is stored before unzipping so prepareJs will not fetch
                        // it again. The archive is then unpacked under MyApplication.filesPath
                        // before the player starts.
                        PrefUtils.putPreference(StartActivity.this, "jsVersion", jsVersion + "");
                        //解压js
                        ZipUtils.unzip(MyApplication.filesPath + "/js.zip",
                                MyApplication.filesPath + "/");

                        try {
                            startPlayerSafely();
                        } catch (Exception e) {
                            statusText.setText("解析数据异常");
                            Logger.logInfo("StartActivity", "js文件下载失败！");
                            Logger.logError(Log.getStackTraceString(e));
                            startPlayerSafely();
                        }
                    }
                });
    }


    /**
     * Intent action that isPlayerIntent checks for; it makes startPlayer use the "ename" extra
     * instead of the last watched channel.
     */
    private final static String PLAYER_ACTION = "com.sylatro.player.PlayerChannelName";
}
