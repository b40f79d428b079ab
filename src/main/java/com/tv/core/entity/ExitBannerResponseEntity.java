/*
 * Parses the exit screen's banner from JSON with org.json's opt getters, so missing keys fall back
 * to defaults instead of throwing. ExitBanner.from reads the type, picture and text, then turns
 * each element of an optional channelRec array into a ChannelRec holding a channel id and a
 * picture.
 */
package com.tv.core.entity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The exit screen's banner as the ad server sends it.
 */
public class ExitBannerResponseEntity {

    /** Banner: type (2 and 3 show the side icons), picture, text and recommended channels. */
    public static class ExitBanner {
        public int type;
        public String picUrl;
        public String content;
        public List<ChannelRec> channelRec;

        public int getType() {
            return type;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getContent() {
            return content;
        }

        public List<ChannelRec> getChannelRec() {
            return channelRec;
        }

        public static ExitBanner from(JSONObject json) {
            ExitBanner banner = new ExitBanner();
            // A banner without a type counts as type 1.
            banner.type = json.optInt("type", 1);
            // The null fallback leaves a missing picture or text as null rather than an empty
            // string.
            banner.picUrl = json.optString("picUrl", null);
            banner.content = json.optString("content", null);
            JSONArray recs = json.optJSONArray("channelRec");
            // Without a channelRec array the list stays null, not empty; an empty array gives an
            // empty list.
            if (recs != null) {
                banner.channelRec = new ArrayList<>();
                for (int i = 0; i < recs.length(); i++) {
                    JSONObject r = recs.optJSONObject(i);
                    ChannelRec rec = new ChannelRec();
                    rec.channelId = r.optString("channelId", null);
                    rec.picUrl = r.optString("picUrl", null);
                    banner.channelRec.add(rec);
                }
            }
            return banner;
        }
    }

    /** A channel recommended on the exit screen. */
    public static class ChannelRec {
        public String channelId;
        public String picUrl;

        public String getPicUrl() {
            return picUrl;
        }
    }
}
