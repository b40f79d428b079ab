package app.login;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.activate.AccountRequest;
import app.activate.Platform;

/**
 * Sends share codes to the account server, one at a time.
 */
public class CodeSubmitter {
    public static final CodeSubmitter instance = new CodeSubmitter();
    public static final CodeSubmitter INSTANCE = instance;

    /** The categories of the stored share codes (CategoryLoadTask6 loads them). */
    public final List<ProgramEntry> sharedCategories = new ArrayList<>();

    /** The first shared category: sources added later go before it. */
    public ProgramEntry baseCategory;

    /** Set while a code is being sent. */
    public final AtomicBoolean submitting = new AtomicBoolean(false);

    /** The server's answer to code (network: not on the main thread), or null without one. */
    public JSONObject submit(String code) {
        return AccountRequest.get(Platform.API_SC, "code=" + code);
    }
}
