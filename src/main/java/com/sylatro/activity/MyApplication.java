package com.sylatro.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.multidex.MultiDex;

import app.login.AppSettings;
import app.login.InjectManager;
import app.login.PrefsWrapper;

import com.blankj.utilcode.util.Utils;
import com.google.kanku.lite.SdkManager;
import com.sylatro.R;
import com.sylatro.channeldb.ChannelDao;
import com.sylatro.service.GlobalService;
import com.sylatro.utils.CrashHandler;
import com.sylatro.utils.Logger;
import com.sylatro.utils.ScreenFit;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.commonsdk.UMConfigure;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.Executors;

/**
 * Holds the signed-in user's details in memory for the life of the process and sets up shared
 * libraries once, in onCreate.
 */
public class MyApplication extends Application {

    private String userToken;
    /**
     * Empty string until onCreate fills it from getFilesDir(), so it must not be read earlier.
     */
    public static String filesPath = "";
    /**
     * The Kotlin screens' app state: the exit dialog raises it to 11, after which the player cleans
     * the cache and polling is no longer paused.
     */
    public static final AtomicInteger appState = new AtomicInteger();
    /** Server time sync for the API responses: set until a response brings the server's time. */
    public static boolean needSyncTime = true;
    public static long serverTime;
    /** Local minus server time, in seconds. */
    public static int timeOffset;
    private String userName;
    private String avatarUrl;
    private String phone;
    private String email;
    private int loginType;
    private String deviceId;

    // 初始化图片缓存
    public static ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * Configures the shared ImageLoader singleton. The static imageLoader and imageOptions are
     * only usable after onCreate has run this. With LIFO, the most recently requested image loads
     * first.
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2) // 设置线程的优先级
                .denyCacheImageMultipleSizesInMemory() // 解码图像的大尺寸将在内存中缓存先前解码图像的小尺寸。
                .discCacheFileNameGenerator(new Md5FileNameGenerator()) // 设置未定义的键
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build(); // 开始构建
        ImageLoader.getInstance().init(config);
    }

    /**
     * Logging is switched off before preInit, and preInit runs before init, so neither call logs.
     */
    private void initUmeng() {
        UMConfigure.setLogEnabled(false);
        //预初始化组件
        UMConfigure.preInit(this, null, null); // 预初始化
        UMConfigure.init(this, 2, "");
    }

    public String getUserToken() {
        return userToken;
    }

    /**
     * MultiDex must be installed here, right after super, so classes in secondary dex files can be
     * loaded before onCreate touches any of them.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getEmail() {
        return email;
    }

    public String getDeviceIdString() { // Context.getDeviceId() (API 34) returns an int
        return deviceId;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public static DisplayImageOptions imageOptions;

    @Override
    public void onCreate() {
        super.onCreate();
        new ScreenFit(this, 750f).adapt();
        filesPath = this.getFilesDir().getPath();

        initImageLoader(getApplicationContext());
        // The same placeholder is used for loading, an empty URI and a failure. RGB_565 uses 2
        // bytes per pixel instead of 4, halving bitmap memory, but it drops transparency.
        imageOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.image_stub).showImageForEmptyUri(R.drawable.image_stub)
                .showImageOnFail(R.drawable.image_stub).cacheInMemory()
                .cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();

        MultiDex.install(this);
        SdkManager.getInstance().init(this);

        Logger.setDebugEnabled(false);
        ChannelDao.init(getApplicationContext());
        // utilcode's Utils (its own provider that does this is not in the unmerged manifest); the
        // content server's address is read through it from any thread.
        Utils.init(this);
        // The live core flow's app-wide settings: its context, preferences file and executor.
        AppSettings.instance.appContext = getApplicationContext();
        AppSettings.instance.prefs = new PrefsWrapper(this, "settings.prefs", MODE_PRIVATE, false);
        AppSettings.instance.executor = Executors.newCachedThreadPool();
        InjectManager.instance.prefs = AppSettings.instance.prefs;
        initUmeng();
        // the Kotlin player's background work: analytics, and the box's province from its IP
        GlobalService.GlobalServiceStarter.startWork(this, new Intent("initUM"));
        GlobalService.GlobalServiceStarter.startWork(this, new Intent("initIp"));
        // Installed last, so exceptions thrown by the earlier init steps happen before this
        // handler is set up.
        CrashHandler.getInstance().init(getApplicationContext());

    }

}
