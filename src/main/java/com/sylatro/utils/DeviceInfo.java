/*
 * Builds a JSON description of the device from android.os.Build fields plus the app version name,
 * and caches it in a static string so later calls reuse it. The single-field getters return the
 * raw Build values and can also be called on their own.
 */
package com.sylatro.utils;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sylatro.bean.DeviceBean;

public class DeviceInfo {
    /**
     * Gson output of the DeviceBean. It stays empty until one build succeeds, and an empty value
     * makes the next call build it again.
     */
    private static String cachedInfo;

    public static String getDeviceInfo() {
        try {
            if (TextUtils.isEmpty(cachedInfo)) {
                DeviceBean bean = new DeviceBean();
                bean.deviceName = getDevice();
                bean.modelName = getModel();
                bean.systemVersion = getSystemVersion();
                bean.brand = getBrand();
                bean.manufacturer = getManufacturer();
                bean.sdkVersion =getSdkVersion();
                bean.appVersion = CommonUtils.getVersionName(com.blankj.utilcode.util.Utils.getApp());
                cachedInfo = new Gson().toJson(bean);
            }
        } catch (Exception exception) {
            // If building or serializing throws, the bean is built again and returned through its
            // toString without filling the cache, so the next call retries the JSON path.
            DeviceBean bean = new DeviceBean();
            bean.deviceName = getDevice();
            bean.modelName = getModel();
            bean.systemVersion = getSystemVersion();
            bean.brand = getBrand();
            bean.manufacturer = getManufacturer();
            bean.sdkVersion =getSdkVersion();
            bean.appVersion = CommonUtils.getVersionName(com.blankj.utilcode.util.Utils.getApp());
            return bean.toString();
        }
        return cachedInfo;
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getSdkVersion() {
        // Converts the integer API level to text, e.g. 30 becomes "30".
        return Build.VERSION.SDK_INT + "";
    }
}
