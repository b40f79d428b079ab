/*
 * Builds a boot ad from JSON; it is Serializable, as its AdJump is too.
 */
package com.tv.core.entity.ad;

import org.json.JSONObject;

import java.io.Serializable;

/** A boot (splash) ad: its picture, duration in seconds and jump. */
public class StartAdInfo implements Serializable {
    public String picUrl;
    public int duration;
    public AdJump jump;

    public AdJump getJump() {
        return jump;
    }

    public static StartAdInfo from(JSONObject json) {
        StartAdInfo info = new StartAdInfo();
        // A missing picUrl stays null.
        info.picUrl = json.optString("picUrl", null);
        // A missing duration means 5 seconds, and a missing jump object leaves jump null.
        info.duration = json.optInt("duration", 5);
        info.jump = AdJump.from(json.optJSONObject("jump"));
        return info;
    }
}
