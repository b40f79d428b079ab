package com.sylatro.bean;

/**
 * The device's build properties and the app version, for error reports.
 */
public class DeviceBean {
    public String deviceName;
    public String modelName;
    public String systemVersion;
    public String brand;
    public String manufacturer;
    public String sdkVersion;
    public String appVersion;

    @Override
    public String toString() {
        return "DeviceBean{deviceName=" + deviceName + ", modelName=" + modelName + ", systemVersion=" + systemVersion
                + ", brand=" + brand + ", manufacturer=" + manufacturer + ", sdkVersion=" + sdkVersion
                + ", appVersion=" + appVersion + "}";
    }
}
