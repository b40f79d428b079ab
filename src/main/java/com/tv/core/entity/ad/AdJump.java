package com.tv.core.entity.ad;

import org.json.JSONObject;

import java.io.Serializable;

/** Where an ad jumps to when clicked: type 1 a channel, 2 a QR code, 3 a URL. */
public class AdJump implements Serializable {
    public int type;
    public String value;

    public int getType() {
        return type;
    }

    /** The jump's values (value holds them as a JSON object); a missing key reads as null. */
    public Value getValue() {
        try {
            return value == null ? null : new Value(value);
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    public static class Value extends JSONObject {
        public Value(String json) throws org.json.JSONException {
            super(json);
        }

        @Override
        public String getString(String name) {
            return optString(name, null);
        }
    }

    /** null for no jump. */
    public static AdJump from(JSONObject json) {
        if (json == null) {
            return null;
        }
        AdJump jump = new AdJump();
        jump.type = json.optInt("type");
        jump.value = json.optString("value", null);
        return jump;
    }
}
