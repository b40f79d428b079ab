/*
 * Holds the start reply as public fields that a JSON reader fills by matching field names; it has
 * no logic.
 */
package com.sylatro.bean;

/**
 * The start (init) reply, read with Gson.
 */
public class StartInitBean {
    public int time;
    public String latestVersion;
    public String downloadUrl;
    public String updateContent;
    /**
     * Kept as text rather than a flag, so any reader must parse its value itself.
     */
    public String forceToUpdate;
    public String banChannels;
    public int sourceVersion;
    public String sourceUrl;
    public String govMsg;
    public int jsVersion;
    public String jsUrl;
    public String adImg;
    public String cityName;
}
