/*
 * Singleton that relays ad details to local broadcast receivers on the main thread, at most once
 * per registered key. Code elsewhere adds a key built from the ad id and timestamp to pendingKeys
 * and posts an AdInfo message to the handler. The handler broadcasts the AdInfo only when that key
 * is still pending, then drops the key. Messages whose object is not an AdInfo are ignored.
 */
package app.login;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdDispatcher {
    public static final AdDispatcher INSTANCE = new AdDispatcher();
    public final List<String> pendingKeys = new ArrayList<>();

    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            Object obj = message.obj;
            Context context = AppSettings.instance.appContext;
            if (obj instanceof AdInfo) {
                // With no application context there is nothing to broadcast through, and the key
                // stays pending.
                if (context == null) {
                    return;
                }
                AdInfo adInfo = (AdInfo) obj;
                // The key joins the id and timestamp with an underscore, so id "a1" at 1000 gives
                // "a1_1000". It must match how callers build pendingKeys entries.
                String format = String.format("%s_%s", adInfo.adId, Long.valueOf(adInfo.timestamp));
                if (AdDispatcher.this.pendingKeys.contains(format)) {
                    Intent intent = new Intent(ActionConstants.appointmentAction);
                    intent.putExtra("ad", adInfo);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    // The key is removed after sending, so a repeated message for the same ad is
                    // not broadcast again.
                    AdDispatcher.this.pendingKeys.remove(format);
                }
            }
        }
    };

    public static class AdInfo implements Serializable {
        public String adId;
        public String adType;
        public String adUrl;
        public long timestamp;
    }
}
