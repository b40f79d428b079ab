/*
 * Runs a TV sign-in board where digits typed on a number board become first an 11-digit phone
 * number, then a 6-digit verify code. A click on the action layout sends the phone number to
 * AuthSession on a background executor. The answer reaches showHint, which is posted to the main
 * thread and switches the board into code entry with a countdown. When the countdown finishes,
 * handleState leads to onStateChanged(0), which goes back to phone entry. The inputText,
 * confirmed, pending and phoneNumber fields are shared by the key listener, the click handler and
 * these callbacks.
 */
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

public class AccountBoard extends BaseFragment implements
        View.OnClickListener, View.OnFocusChangeListener {

    public TextView contentText;
    public NumberBoardView numberBoard;
    public LinearLayout actionLayout;
    public CountdownView countdownView;
    public TextView actionText;

    /**
     * Digits typed so far. When it is null or empty, showInput shows the hint for the current mode
     * instead.
     */
    public String inputText;
    /** The phone number the verify code was sent to. */
    public String phoneNumber;

    /**
     * Gates both the number board, through canInput, and action clicks.
     */
    public boolean enabled = true;
    /**
     * Set before a request is handed to the executor and cleared in showHint, so clicks made while
     * a code request is running are dropped.
     */
    public boolean pending = false;
    /**
     * False means phone entry, which allows up to 11 digits. True means code entry, which allows
     * up to 6 digits and is reached only after a successful code request.
     */
    public boolean confirmed = false;

    /**
     * Callbacks may arrive off the main thread, so view changes in showHint are posted through
     * this handler.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final int hintColor;
    public final int brightTextColor;

    public AccountBoard(Context context, LoginEventListener listener, View parent) {
        super(context, listener, parent);
        // this.context is assigned by the BaseFragment constructor, so it is read only after super
        // has run.
        Resources resources = this.context.getResources();
        hintColor = resources.getColor(R.color.colorWhite_40);
        brightTextColor = resources.getColor(R.color.colorWhite_80);
    }

    @Override
    public void findViews() {
        contentText = (TextView) rootView.findViewById(R.id.tv_login_board_content);
        numberBoard = (NumberBoardView) rootView.findViewById(R.id.nbv_login_board);
        actionLayout = (LinearLayout) rootView.findViewById(R.id.ll_login_board_action);
        actionText = (TextView) rootView.findViewById(R.id.tv_login_board_action);
        countdownView = (CountdownView) rootView.findViewById(R.id.cv_login_board_countdown);
        numberBoard.setAdapter(new NumberBoardView.KeyAdapter(context));
        // Key index 4 of the adapter starts out selected.
        numberBoard.setSelection(4);
        numberBoard.keyListener = new NumberBoardView.KeyListener() {
            @Override
            public void reset() {
                // Deletes the last digit, so "123" becomes "12". When there is no input, it stays
                // an empty string instead of failing on substring.
                String text = inputText == null ? "" : inputText;
                inputText = text.isEmpty() ? text : text.substring(0, text.length() - 1);
                showInput();
            }

            @Override
            public void trackEvent(int digit) {
                String text = inputText == null ? "" : inputText;
                // Extra digits are ignored once the mode's limit is reached. With 11 phone digits
                // already typed, a further press changes nothing.
                if (text.length() < (confirmed ? 6 : 11)) {
                    inputText = text + digit;
                    showInput();
                }
            }

            @Override
            public boolean onConfirm() {
                return true;
            }

            @Override
            public boolean onEnter() {
                // Moves focus from the number board to the action button so that it can be pressed
                // next.
                actionLayout.requestFocus();
                return true;
            }

            @Override
            public void onCancel() {
            }

            @Override
            public boolean onFocusBoard() {
                return false;
            }

            @Override
            public boolean canInput() {
                return enabled;
            }

            @Override
            public void onSubmit() {
                // Clears whatever was typed and shows the mode's hint again.
                inputText = "";
                showInput();
            }
        };
        actionLayout.setOnClickListener(this);
        actionLayout.setOnFocusChangeListener(this);
        // This is the starting hint; its colour stays the layout's until showInput runs.
        contentText.setText(R.string.login_board_phone_hint);
    }

    /** The typed digits, or the hint while there are none. */
    public void showInput() {
        if (inputText == null || inputText.isEmpty()) {
            contentText.setTextColor(hintColor);
            contentText.setText(confirmed ? R.string.login_board_code_hint : R.string.login_board_phone_hint);
        } else {
            contentText.setTextColor(brightTextColor);
            contentText.setText(inputText);
        }
    }

    /**
     * The action button asks the account server for a verify code for the typed phone number, or,
     * once one was sent, signs in with the typed code; off the main thread, the answers come back
     * through showHint and VerifyCodePresenter.
     */
    @Override
    public void onClick(View v) {
        if (v != actionLayout || pending || !enabled) {
            return;
        }
        if (confirmed) {
            final String code = inputText;
            // Only exactly 6 digits start sign-in. A shorter code is ignored without a message,
            // and pending stays false.
            if (code != null && code.length() == 6) {
                pending = true;
                // Uses the phoneNumber saved in showHint, not the current input, which now holds
                // the code.
                AppSettings.instance.executor.execute(new ActivationTask(AuthSession.instance, phoneNumber, code,
                        new VerifyCodePresenter(this)));
            }
            return;
        }
        final String phone = inputText;
        // A number that is not 11 digits long, for example 10 digits, only gets the hint shown
        // again. inputText is kept, so the next key press brings the digits back.
        if (phone == null || phone.length() != 11) {
            contentText.setText(R.string.login_board_phone_hint);
            return;
        }
        // Set before the task is queued so a second click cannot queue another request.
        pending = true;
        AppSettings.instance.executor.execute(new Runnable() {
            @Override
            public void run() {
                // The adapter receives the phone number captured here, which matches the tag that
                // showHint expects.
                AuthSession.instance.requestCode(phone, new TaskCallbackAdapter(AccountBoard.this, phone));
            }
        });
        // The analytics event is recorded when the request is scheduled, whatever its outcome.
        trackEvent(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == actionLayout) {
            actionText.setTextColor(hasFocus ? brightTextColor : hintColor);
        }
    }

    /**
     * The account server's answer to a verify-code request for tag (the phone number): 0 sent,
     * then the countdown runs before another may be asked for; anything else is refused and shown
     * with its code.
     */
    public void showHint(final String tag, final int code) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Cleared for both success and failure, so the button works again either way.
                pending = false;
                if (code != 0) {
                    contentText.setTextColor(hintColor);
                    // The failure code is formatted into the message string, and the board stays
                    // in phone entry.
                    contentText.setText(context.getResources().getString(R.string.login_board_code_failure, code));
                    return;
                }
                confirmed = true;
                phoneNumber = tag;
                // Emptying the input makes showInput display the code hint, because confirmed is
                // now true.
                inputText = "";
                showInput();
                actionText.setText(R.string.login_board_sign_in);
                countdownView.setVisibility(View.VISIBLE);
                countdownView.startCountdown(new CountdownView.CountdownListener() {
                    @Override
                    public void onTick2(int seconds) {
                    }

                    @Override
                    public void onFinish2() {
                        // State 0 is passed on so that onStateChanged can end code entry.
                        handleState(AccountBoard.this, 0);
                    }
                });
            }
        });
    }

    /** State 0: the countdown is over and a new verify code may be asked for. */
    public void onStateChanged(int state) {
        // Every other state value is ignored.
        if (state == 0) {
            countdownView.setVisibility(View.GONE);
            confirmed = false;
            // Refills the saved phone number so a resend needs only a click. Because confirmed is
            // false again, the 11-digit check in onClick passes.
            inputText = phoneNumber;
            showInput();
            actionText.setText(R.string.login_board_resend);
        }
    }

    // Flattened control flow: the string's hash picks the next step until the return case.
    public static void handleState(AccountBoard accountBoard, int state) {
        String s = "\u06dc\u06e5\u06e8\u06df\u06da\u06e1\u06d8\u06e5\u06e1\u06e4\u06ec\u06d9\u06d6\u06d8\u06e0\u06e8\u06da\u06eb\u06e8\u06dc\u06d8\u06e7\u06e8\u06e8\u06d8\u06d7\u06e2\u06e4\u06e8\u06ec\u06d6\u06d8\u06d7\u06d9\u06e1\u06e1\u06e0\u06e0\u06d7\u06e6\u06e8\u06e1\u06e7\u06d9\u06e6\u06ec\u06ec\u06e6\u06d8\u06db\u06e7\u06e1\u06d8\u06dc\u06e8\u06e1\u06d8\u06eb\u06db\u06d6\u06d8";
        while (true) {
            // Each case either returns or replaces s and loops again. Only one case forwards state
            // to onStateChanged, and the default case loops without changing s.
            switch (s.hashCode() ^ 0x3ad ^ 0x1d6 ^ 0x134 ^ 0xaceb2c77) {
                case -1454361451:
                    return;
                case -599567151:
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
        // Any Throwable from the analytics call is swallowed, so a logging failure cannot break
        // the click that triggered it.
        try {
            MobclickAgent.onEvent(context, "l_m_b", "0");
        } catch (Throwable e) {
        }
    }

}
