/*
 * Builds the menu corner ad from JSON: picUrl becomes materialUrl, and the jump object, if
 * present, goes through AdJump.from.
 */
package com.tv.core.entity.ad;

import org.json.JSONObject;

/**
 * The ad shown in the corner of the channel menu.
 */
public class MenuCornerInfo {
    public String materialUrl;
    public AdJump jump;

    public AdJump getJump() {
        return jump;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public static MenuCornerInfo from(JSONObject json) {
        MenuCornerInfo info = new MenuCornerInfo();
        // Without a fallback, optString makes a missing picUrl an empty string, not null.
        info.materialUrl = json.optString("picUrl");
        info.jump = AdJump.from(json.optJSONObject("jump"));
        return info;
    }
}
