package app.login;

import com.sylatro.api.ApiUrls;
import com.tv.core.entity.ad.MenuCornerInfo;
import com.tv.core.entity.ad.StartAdInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the ad server for the ad of one position (boot, menu corner, ...); null when there is none.
 */
public class AdLoader {

    public static JSONObject load(String position) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(ApiUrls.getBaseUrl() + "/live/ad?pos=" + position).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            if (c.getResponseCode() != 200) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            JSONObject ad = json.optJSONObject("ad");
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
