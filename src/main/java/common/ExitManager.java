package common;

import com.sylatro.api.ApiUrls;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the exit screen's banner from the ad server.
 */
public class ExitManager {
    public static ExitManager instance;

    /** The banner as JSON, or null when the server has none. */
    public JSONObject loadBanner() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(ApiUrls.getBaseUrl() + "/live/ad/exit").openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return new JSONObject(out.toString("UTF-8")).optJSONObject("ad");
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }
}
