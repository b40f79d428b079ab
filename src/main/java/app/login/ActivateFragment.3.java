package app.login;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class ActivateFragment extends BaseBoardView implements View.OnClickListener, View.OnFocusChangeListener
{
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whichever thread
     * calls postToMainThread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // Posts a CallbackRunner for the given value to the main thread.
    public void postToMainThread(int value)
    {
        final String initialState = "\u06dc\u06e5\u06d6\u06d8\u06e2\u06e8\u06e4\u06e0\u06e8\u06d7\u06dc\u06e6\u06df\u06d8\u06d6\u06dc\u06e6\u06eb\u06db\u06d7\u06e6\u06e1\u06db\u06dc\u06ec\u06e5\u06e2\u06e2\u06e8\u06dc\u06e2\u06ec\u06d9\u06d6\u06e7\u06df\u06e6\u06e0\u06eb\u06e5\u06eb\u06df\u06d8\u06d7\u06db\u06e6\u06d8\u06d7\u06e7";
        String state = initialState;
        // Only the return case leaves this loop; every other case just replaces state and goes
        // round again.
        while (true) {
            // Cases match the state string's hashCode XORed with these constants, so editing any
            // state string or constant changes which case runs.
            switch (state.hashCode() ^ 0x2c8 ^ 0x146 ^ 0x46 ^ 0x77142987) {
                case -412017737:
                    state = "\u06e2\u06d8\u06d8\u06d8\u06db\u06d7\u06dc\u06df\u06d8\u06d8\u06e5\u06e7\u06e0\u06dc\u06e0\u06e8\u06d8\u06df\u06df\u06e7\u06e4\u06d7\u06dc\u06d6\u06e2\u06e2\u06db\u06da\u06e2\u06e0\u06ec\u06e0";
                    break;
                case -1349348505:
                    state = "\u06d8\u06e4\u06e7\u06ec\u06eb\u06d6\u06d8\u06e5\u06e1\u06db\u06e4\u06e0\u06e8\u06dc\u06d9\u06e5\u06dc\u06e5\u06e0\u06da\u06da\u06ec\u06e8\u06ec\u06e4\u06d8\u06d6\u06e2\u06e8\u06e1\u06d6\u06d8\u06e2\u06d7\u06e7\u06e2\u06dc\u06d9\u06e4\u06d7\u06e5\u06e5\u06eb\u06eb\u06d6\u06e8\u06e1\u06e6\u06e6\u06e4\u06e0\u06d7\u06db\u06e8\u06e4";
                    break;
                case 2945063:
                    // post returns at once; CallbackRunner runs later on the main thread, after
                    // this method has returned.
                    mainHandler.post(new CallbackRunner(this, value));
                    state = "\u06d8\u06eb\u06dc\u06d8\u06ec\u06e4\u06dc\u06d8\u06e1\u06df\u06e8\u06db\u06da\u06e4\u06d8\u06e0\u06d8\u06d8\u06e5\u06d6\u06df\u06d9\u06d8\u06e6\u06e0\u06da\u06e1\u06d8\u06e0\u06e8\u06e5\u06d8\u06e0\u06e7\u06da";
                    break;
                case -1283859257:
                    return;
            }
        }
    }
}
