/*
 * Fetches the ad for one named position from the content server and turns it into the boot or
 * menu-corner ad entity. load makes the request and parses the reply, and the two loaders only
 * pick the position and convert the result.
 */
package app.login;

import com.sylatro.api.ApiUrls;
import com.tv.core.entity.ad.MenuCornerInfo;
import com.tv.core.entity.ad.StartAdInfo;

import org.json.JSONObject;


/**
 * Asks the ad server for the ad of one position (boot, menu corner, ...); null when there is none.
 */
public class AdLoader {

    public static JSONObject load(String position) {
        try {
            byte[] body = BitmapUtil.readBody(BitmapUtil.buildRequest(ApiUrls.getBaseUrl() + "/live/ad?pos=" + position, null, false));
            if (body == null) {
                return null;
            }
            JSONObject json = new JSONObject(new String(body, "UTF-8"));
            JSONObject ad = json.optJSONObject("ad");
            // A reply without a "code" field reads as 0 here, so its "ad" object is still
            // returned.
            return json.optInt("code") == 0 ? ad : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static StartAdInfo loadStartAd() {
        JSONObject ad = load("boot");
        return ad == null ? null : StartAdInfo.from(ad);
    }

    public static MenuCornerInfo loadMenuCorner() {
        JSONObject ad = load("menu");
        return ad == null ? null : MenuCornerInfo.from(ad);
    }
}
