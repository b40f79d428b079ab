package app.login;

import com.dornelio.tv.shared.SharedView;

import org.json.JSONObject;

/**
 * Sends one share code and shows the answer: refused (a match error), or the shared channels
 * added, refreshed or already there. A code the server accepts is kept with the stored codes.
 */
public final class CodeShareTask implements Runnable {
    public final CodeSubmitter submitter;
    public final String code;
    public final ViewCallback callback;

    public CodeShareTask(CodeSubmitter submitter, String code, ViewCallback callback) {
        this.submitter = submitter;
        this.code = code;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            JSONObject json = submitter.submit(code);
            if (json == null || json.optInt("errCode", -1) != 0) {
                SharedView.postMatchError(callback.view);
                return;
            }
            AppSettings settings = AppSettings.instance;
            String codes = settings.prefs.preferences.getString(AppSettings.KEY_SHARED_CODES, "");
            if (!("," + codes).contains("," + code + ",")) {
                settings.prefs.editor.putString(AppSettings.KEY_SHARED_CODES, codes + code + ",").apply();
                SharedView.postAddSuccess(callback.view);
            } else if (json.optBoolean("updated", false)) {
                SharedView.postRefreshSuccess(callback.view);
            } else {
                SharedView.postAlreadyHad(callback.view);
            }
        } finally {
            submitter.submitting.set(false);
        }
    }
}
