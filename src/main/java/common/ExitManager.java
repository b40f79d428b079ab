package common;

import app.login.AdLoader;

import org.json.JSONObject;

/**
 * Fetches the exit screen's banner from the ad server.
 */
public class ExitManager {
    public static ExitManager instance;

    /** The banner as JSON, or null when the server has none. */
    public JSONObject loadBanner() {
        return AdLoader.load("exit");
    }
}
