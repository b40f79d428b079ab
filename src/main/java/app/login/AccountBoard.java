package app.login;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylatro.R;
import com.tv.core.ui.custom.CountdownView;
import com.tv.core.ui.custom.NumberBoardView;
import com.umeng.analytics.MobclickAgent;

/**
 * Login board fragment that listens for both clicks and focus changes on its own views.
 */
public class AccountBoard extends BaseFragment implements
        View.OnClickListener, View.OnFocusChangeListener {

    public TextView contentText;
    public NumberBoardView numberBoard;
    public LinearLayout actionLayout;
    public CountdownView countdownView;
    public TextView actionText;

    public String inputText;

    public boolean enabled = true;
    public boolean pending = false;
    public boolean confirmed = false;

    /**
     * Bound to the main looper, so anything posted runs on the UI thread whichever thread posts
     * it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Resolved once at construction and fixed for the board's lifetime.
     */
    public final int hintColor;
    public final int brightTextColor;

    public AccountBoard(Context context, LoginEventListener listener, View parent) {
        super(context, listener, parent);
        // this.context is assigned by the super constructor, so the colours can only be read after
        // super() returns.
        Resources resources = this.context.getResources();
        hintColor = resources.getColor(R.color.colorWhite_40);
        brightTextColor = resources.getColor(R.color.colorWhite_80);
    }

    // Flattened control flow: the string's hash picks the next step until the return case.
    public static void handleState(AccountBoard accountBoard, int state) {
        String s = "\u06dc\u06e5\u06e8\u06df\u06da\u06e1\u06d8\u06e5\u06e1\u06e4\u06ec\u06d9\u06d6\u06d8\u06e0\u06e8\u06da\u06eb\u06e8\u06dc\u06d8\u06e7\u06e8\u06e8\u06d8\u06d7\u06e2\u06e4\u06e8\u06ec\u06d6\u06d8\u06d7\u06d9\u06e1\u06e1\u06e0\u06e0\u06d7\u06e6\u06e8\u06e1\u06e7\u06d9\u06e6\u06ec\u06ec\u06e6\u06d8\u06db\u06e7\u06e1\u06d8\u06dc\u06e8\u06e1\u06d8\u06eb\u06db\u06d6\u06d8";
        while (true) {
            switch (s.hashCode() ^ 0x3ad ^ 0x1d6 ^ 0x134 ^ 0xaceb2c77) {
                case -1454361451:
                    return;
                case -599567151:
                    // The state is forwarded unchanged; this call is the only work the loop does
                    // besides choosing the next key.
                    accountBoard.onStateChanged(state);
                    s = "\u06d8\u06da\u06e5\u06d8\u06da\u06e0\u06df\u06e7\u06e1\u06e2\u06e2\u06e0\u06da\u06d9\u06ec\u06da\u06e5\u06d6\u06e6\u06e5\u06d7\u06dc\u06d8\u06ec\u06e8\u06e4\u06e8\u06d7\u06eb\u06e7\u06ec\u06e0\u06d6\u06e5\u06d9\u06e1\u06d8\u06d8\u06eb\u06d9\u06e6\u06e6\u06d9\u06e1\u06db\u06e7\u06d8\u06dc\u06dc\u06d9";
                    continue;
                case -381106740:
                    s = "\u06e1\u06e0\u06e4\u06e5\u06e1\u06e2\u06e7\u06e8\u06db\u06eb\u06d9\u06e8\u06e7\u06d9\u06db\u06d6\u06dc\u06e5\u06e2\u06e8\u06e5\u06dc\u06db\u06e5\u06d8\u06d6\u06e4\u06d6\u06d8\u06d7\u06ec\u06d8\u06d8\u06e8\u06e6\u06dc\u06e2\u06ec\u06d8\u06d8";
                    continue;
                case 459490003:
                    s = "\u06e0\u06e1\u06d9\u06e7\u06e6\u06e0\u06d7\u06db\u06db\u06df\u06d9\u06e6\u06e7\u06e1\u06d6\u06d8\u06da\u06e1\u06ec\u06ec\u06da\u06e7\u06e8\u06e1\u06e7\u06e8\u06e8\u06e7\u06d8\u06e4\u06d7\u06db\u06d7\u06dc\u06e8\u06e1\u06d7\u06e5\u06d8\u06d7\u06d6\u06dc\u06d8\u06e5\u06e0\u06df";
                    continue;
                default:
                    continue;
            }
        }
    }

    public static void trackEvent(AccountBoard accountBoard) {
        Context context = accountBoard.context;
        try {
            // Any Throwable from the analytics call, including Errors, is swallowed so tracking
            // can never break the login flow.
            MobclickAgent.onEvent(context, "l_m_b", "0");
        } catch (Throwable e) {
        }
    }

}
