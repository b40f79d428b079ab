package app.login;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.Callable;

import common.ChannelLoader;

/**
 * The shared categories: each stored share code is sent to the account server again, and an
 * accepted one brings its categories.
 */
public class CategoryLoadTask6 implements Callable<Boolean> {
    @Override
    public Boolean call() throws Exception {
        CodeSubmitter submitter = CodeSubmitter.instance;
        List<ProgramEntry> shared = submitter.sharedCategories;
        shared.clear();
        String codes = AppSettings.instance.prefs.preferences.getString(AppSettings.KEY_SHARED_CODES, "");
        for (String code : codes.split(",")) {
            JSONObject json = code.isEmpty() ? null : submitter.submit(code);
            if (json != null && json.optInt("errCode", -1) == 0) {
                shared.addAll(ChannelLoader.parse(json));
            }
        }
        submitter.baseCategory = shared.isEmpty() ? null : shared.get(0);
        return true;
    }
}
