package com.db.android.api;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * 应用程序广告系统 API
 */
@Deprecated
@SuppressLint("NewApi")
public final class AdSystem {

    @SuppressLint("StaticFieldLeak")
    private static volatile AdSystem instance;
    private Context context;

    private AdSystem(Context context) {
        // Keeps the application context rather than the caller's, so the static singleton never
        // holds an Activity. A null context fails here.
        this.context = context.getApplicationContext();
        // This runs only once per process, when the singleton is first built.
        a_2.a();
    }

    /**
     * 单例对象
     *
     * @param context 用于获取应用上下文
     * @return 单例对象
     */
    public static AdSystem getInstance(Context context) {
        // Double-checked locking relies on the volatile field. Only the first caller's context is
        // used, and later calls return the same object whatever context they pass.
        if (instance == null) {
            synchronized (AdSystem.class) {
                if (instance == null) {
                    instance = new AdSystem(context);
                }
            }
        }

        return instance;
    }

    /**
     * SDK 初始化操作
     *
     * @param deviceNo      关联的设备号
     * @param applicationId 应用标识
     */
    public void init(String deviceNo, String applicationId) {
        com.dangbei.euthenia.c.a_2.a(context, deviceNo, applicationId);
    }

    /**
     * 设置广告中界面背景是否透明
     *
     * @param bTransparence 是否透明
     */
    public static void setBackgroundTransparent(boolean bTransparence) {
        // 在app中设置无效
    }

    /**
     * 设置广告中是否如果EditText有焦点，去除焦点
     *
     * @param isClear 是否去除焦点
     */
    public static void setClearFoucus(boolean isClear) {
    }

    /**
     * 设置广告中是否禁用按键
     *
     * @param bBlock 是否禁用按键
     */
    public static void setBlocKeyEvent(boolean bBlock) {
    }

    /**
     * 设置日志状态
     *
     * @param isLogState 是否输出日志
     */
    public static void setLogState(boolean isLogState) {
        // 在app中设置无效
    }

    /**
     * 设置广告超时的毫秒数
     *
     * @param setTimeout 超时毫秒数
     */
    public static void setTimeout(int setTimeout) {
    }
}
