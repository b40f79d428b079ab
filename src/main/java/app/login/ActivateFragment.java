/*
 * Runs the activation-code board. A click on the action layout checks the content text and either
 * queues an activation request on a background executor or shows the code hint as a toast.
 * findViews must run before any click, focus or reset call, since those read the view fields it
 * fills. postToMainThread hands a value to the main looper, and showError resets the board and
 * shows success for 0 or the failure with its code. Analytics calls swallow every Throwable.
 */
package app.login;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylatro.R;
import com.tv.core.ui.custom.NumberBoardView;
import com.umeng.analytics.MobclickAgent;

public class ActivateFragment extends BaseBoardView implements View.OnClickListener, View.OnFocusChangeListener {

    public TextView accountContentView;
    public NumberBoardView numberBoard;
    public LinearLayout actionLayout;
    public TextView actionTextView;
    /**
     * Gates whether a click may send a code; resetActionButton sets it back to true.
     */
    public boolean actionEnabled = true;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread posts
     * them.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final String codeHint;
    public final int contentColor, brightTextColor;

    public ActivateFragment(final Context context, final ActivateListener listener, final View contentView) {
        super(context, listener, contentView);
        final Resources resources = this.context.getResources();
        // Formatted once with 20, the required code length; the same text serves as the rejection
        // toast and as the content text after a reset.
        codeHint = resources.getString(R.string.activate_board_code_hint, Integer.valueOf(20));
        contentColor = resources.getColor(R.color.colorWhite_40);
        brightTextColor = resources.getColor(R.color.colorWhite_80);
    }

    @Override
    public void onClick(View v) {
        if (v == actionLayout) {
            // When the action is disabled, or the code fails the check below, control falls
            // through to the toast at the end.
            if (actionEnabled) {
                final String code = accountContentView.getText().toString();
                // An activation code is exactly 20 digits
                if (code.length() == 20 && TextUtils.isDigitsOnly(code)) {
                    // Disabling the layout before queuing keeps a second click from sending
                    // another request while this one is pending; resetActionButton enables it
                    // again.
                    actionLayout.setEnabled(false);
                    final ActivationApi api = ActivationApi.instance;
                    final ActivationResultListener resultListener = new ActivationResultListener(this);
                    // The request runs on the shared executor, off the main thread; the result
                    // listener holds a reference to this board.
                    AppSettings.instance.executor.execute(new ActivationRequest(api, code, resultListener));
                    try {
                        // Reported only after the request is queued, and any failure is swallowed
                        // so the early return still happens.
                        MobclickAgent.onEvent(context, "a_m", "1");
                    } catch (Throwable e) {
                        // analytics failures are ignored
                    }
                    return;
                }
            }
            // For example, the text "1234" has length 4, so it is rejected and the hint is shown.
            ToastUtil.show(context, codeHint, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void findViews() {
        // The views are looked up in the base class's rootView.
        accountContentView = (TextView) rootView.findViewById(R.id.tv_account_board_content);
        actionLayout = (LinearLayout) rootView.findViewById(R.id.ll_account_board_action);
        actionTextView = (TextView) rootView.findViewById(R.id.tv_account_board_action);
        numberBoard = (NumberBoardView) rootView.findViewById(R.id.nbv_account_board);
    }

    public final void trackBoardEvent(int index) {
        try {
            // Records "a_m_b" with the value "1_" plus the index, so index 3 gives "1_3".
            MobclickAgent.onEvent(context, "a_m_b", String.format("1_%s", index));
        } catch (Throwable t) {
        }

    }

    /**
     * Reports the board event with the default value "0".
     */
    public final void trackBoardDefault() {
        try {
            MobclickAgent.onEvent(context, "a_m_b", String.format("0"));
        } catch (Throwable t) {
        }
    }

    /**
     * Re-enables the action with its default label and puts back the content text (the code hint)
     * and color kept in the final fields.
     */
    public void resetActionButton() {
        actionLayout.setEnabled(true);
        actionTextView.setText(R.string.activate_action);
        actionEnabled = true;
        accountContentView.setTextColor(contentColor);
        accountContentView.setText(codeHint);
    }

    // Posts a CallbackRunner for the given value to the main thread.
    public void postToMainThread(int value)
    {
        // The switch loop moves between states until the case that returns.
        final String initialState = "\u06dc\u06e5\u06d6\u06d8\u06e2\u06e8\u06e4\u06e0\u06e8\u06d7\u06dc\u06e6\u06df\u06d8\u06d6\u06dc\u06e6\u06eb\u06db\u06d7\u06e6\u06e1\u06db\u06dc\u06ec\u06e5\u06e2\u06e2\u06e8\u06dc\u06e2\u06ec\u06d9\u06d6\u06e7\u06df\u06e6\u06e0\u06eb\u06e5\u06eb\u06df\u06d8\u06d7\u06db\u06e6\u06d8\u06d7\u06e7";
        String state = initialState;
        while (true) {
            switch (state.hashCode() ^ 0x2c8 ^ 0x146 ^ 0x46 ^ 0x77142987) {
                case -412017737:
                    state = "\u06e2\u06d8\u06d8\u06d8\u06db\u06d7\u06dc\u06df\u06d8\u06d8\u06e5\u06e7\u06e0\u06dc\u06e0\u06e8\u06d8\u06df\u06df\u06e7\u06e4\u06d7\u06dc\u06d6\u06e2\u06e2\u06db\u06da\u06e2\u06e0\u06ec\u06e0";
                    break;
                case -1349348505:
                    state = "\u06d8\u06e4\u06e7\u06ec\u06eb\u06d6\u06d8\u06e5\u06e1\u06db\u06e4\u06e0\u06e8\u06dc\u06d9\u06e5\u06dc\u06e5\u06e0\u06da\u06da\u06ec\u06e8\u06ec\u06e4\u06d8\u06d6\u06e2\u06e8\u06e1\u06d6\u06d8\u06e2\u06d7\u06e7\u06e2\u06dc\u06d9\u06e4\u06d7\u06e5\u06e5\u06eb\u06eb\u06d6\u06e8\u06e1\u06e6\u06e6\u06e4\u06e0\u06d7\u06db\u06e8\u06e4";
                    break;
                case 2945063:
                    // Queues a CallbackRunner holding this board and the value, so it runs later
                    // on the main thread, not inside this call.
                    mainHandler.post(new CallbackRunner(this, value));
                    state = "\u06d8\u06eb\u06dc\u06d8\u06ec\u06e4\u06dc\u06d8\u06e1\u06df\u06e8\u06db\u06da\u06e4\u06d8\u06e0\u06d8\u06d8\u06e5\u06d6\u06df\u06d9\u06d8\u06e6\u06e0\u06da\u06e1\u06d8\u06e0\u06e8\u06e5\u06d8\u06e0\u06e7\u06da";
                    break;
                case -1283859257:
                    return;
            }
        }
    }

    /**
     * The activation server's answer to a sent code, on the main thread: the board is ready again
     * and shows the answer, 0 activated, anything else the refusal with its code.
     */
    public void showError(int code) {
        // The reset first puts back the hint and the dim color, and the next line replaces the
        // hint with the answer.
        resetActionButton();
        // For example, code 5 selects the failure string formatted with 5.
        accountContentView.setText(code == 0
                ? context.getResources().getString(R.string.activate_board_code_success)
                : context.getResources().getString(R.string.activate_board_code_failure, code));
    }

    /**
     * The focused action button is drawn bright.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v == actionLayout) {
            // Losing focus returns the label to contentColor, the same color as the content text.
            actionTextView.setTextColor(hasFocus ? brightTextColor : contentColor);
        }
    }
}
