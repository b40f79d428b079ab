/*
 * Holds the trial state for a live screen: a proxy around the LiveActivity and two runnables. One
 * records the trial for liveUrl as finished when the host reports it active; the other tells the
 * activity the trial stopped. Both do nothing when host is null and swallow any Throwable.
 */
package app.activate;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.tv.core.entity.trial.StreamTrialConfigEntity;
import com.tv.core.main.LiveActivity;

public class TrialController {
    public static final String TAG = (TrialController.class.getSimpleName() + "_tag");

    public String liveUrl;
    public TrialHost host;
    public StreamTrialConfigEntity.StreamTrialConfig trialConfig;

    public final Runnable checkTrialRunnable = new Runnable() {
        @Override
        public void run() {
            if (host != null) {
                try {
                    // host is cast to LiveViewProxy, the type the constructor assigns; any other
                    // host type throws and is caught below.
                    if (((LiveActivity.LiveViewProxy) host).isTrialActive()) {
                        TrialRecordManager.INSTANCE.markTrialFinished(liveUrl);
                    }
                } catch (Throwable th) {
                    Log.getStackTraceString(th);
                }
            }
        }
    };

    public final Runnable stopLiveRunnable = new Runnable() {
        @Override
        public void run() {
            if (host != null) {
                try {
                    ((LiveActivity.LiveViewProxy) host).activity.onTrialStopped(false, null);
                } catch (Throwable ignore) {
                }
            }
        }
    };

    public TrialController(FragmentActivity activity) {
        // The activity must be a LiveActivity; any other FragmentActivity fails this cast.
        host = new LiveActivity.LiveViewProxy((LiveActivity) activity);
    }

    public interface TrialHost {
    }
}
