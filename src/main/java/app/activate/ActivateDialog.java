/*
 * Runs an activation-code entry screen: NumberBoardView key callbacks build a code in contentView,
 * onClick sends a code of MAX digits through ActivationApi, and showResult puts the answer back
 * into the same view. The public ready flag is the state these share. trackEvent clears it, while
 * showResult, onSubmit and reset set it, and onClick sends only when it is false. The constructor
 * needs contentView already found, and setupBoard wires the adapter, the key listener and the
 * click and focus listeners. setupBoard and each listener method step through a loop switched on a
 * state string's hash, with one action per case.
 */
package app.activate;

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
import com.dornelio.tv.activate.ActivateView;
import com.umeng.analytics.MobclickAgent;

import app.login.ActivationApi;
import app.login.AppSettings;
import app.login.ToastUtil;

// Holds the view fields, the main-thread handler and the hint text and colours,
// which are read from resources in the constructor.
public class ActivateDialog extends ActivateBaseFragment
        implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * The format argument of the hint string and the length of a code onClick sends, so changing
     * it changes both.
     */
    private static final int MAX = 20;

    /**
     * The initializer runs after the ActivateBaseFragment constructor returns, so any value given
     * to ready while that constructor runs is replaced by true here. The view fields below have no
     * initializers and keep whatever the base constructor's calls put in them. True means
     * contentView shows the hint or a result message rather than a typed code, and onClick sends
     * nothing while it is true. trackEvent is the only shown place that sets it to false.
     */
    public boolean ready = true;
    /**
     * One view shows the hint, the digits typed so far and the server's answer in turn, so its
     * text is the only code buffer. onClick reads the code to send straight from it, and reset and
     * trackEvent read its text and length before writing a new text.
     */
    public TextView contentView;
    /**
     * The action button. Its clicks reach onClick, and its focus changes recolour actionText
     * through onFocusChange. It is disabled while an activation request is pending. onEnter and
     * trackEvent move focus to it.
     */
    public LinearLayout actionLayout;
    /**
     * Filled by findViews. setupBoard gives it an adapter, a selection and the key listener whose
     * callbacks edit contentView, and registers this class for its focus changes.
     */
    public NumberBoardView numberBoard;
    /**
     * Label inside actionLayout. Only onFocusChange changes its colour, switching between
     * brightTextColor and defaultColor.
     */
    public TextView actionText;
    /**
     * Bound to the main looper whatever thread builds the dialog, so the Runnable posted from the
     * executor task runs showResult on the UI thread, where the view calls it makes belong.
     */
    public final Handler mainHandler;
    /**
     * Formatted once with MAX and then reused in three ways: as the idle text of contentView, as
     * the toast text for a click without a full code, and as the text that reset and onSubmit put
     * back.
     */
    public final String activationHint;
    /**
     * Colour for idle text: contentView after a result, a reset or a submit, and actionText when
     * actionLayout loses focus.
     */
    public final int defaultColor;
    /**
     * Colour for highlighted text: actionText while actionLayout has focus, and contentView once
     * trackEvent switches it while a code is typed.
     */
    public final int brightTextColor;

    /**
     * Calls the base constructor first, as Java requires, then fills the final fields. contentView
     * is written at the end, so it has to be non-null by then.
     */
    public ActivateDialog(Context context, ActivateData dto, View rootView) {
        super(context, dto, rootView);
        // Looper.getMainLooper ties the handler to the UI thread even when this constructor runs
        // on another thread.
        mainHandler = new Handler(Looper.getMainLooper());

        Resources resources = context.getResources();
        // The resource string is formatted with MAX (20) as its only format argument. The text is
        // built once here, so a later change to MAX would need a rebuild to show.
        activationHint = resources
                .getString(R.string.activate_board_code_hint, MAX);

        // Both colours are read once into final fields. A theme or configuration change after
        // construction does not update them.
        defaultColor = resources.getColor(R.color.colorWhite_40);
        brightTextColor = resources.getColor(R.color.colorWhite_80);
        // contentView is dereferenced here, yet nothing in this constructor assigns it. findViews
        // is the only assignment shown, so it must already have run during the base constructor
        // call, or this line throws NullPointerException. The screen starts on the hint while
        // ready is still true.
        contentView.setText(activationHint);
    }

    /**
     * Looks up the four views in rootView. findViewById returns null for an id absent from the
     * layout, and each cast fails with ClassCastException if the found view has another type. The
     * constructor, setupBoard, onClick and every key callback read these fields, so the lookups
     * have to happen before any of them.
     */
    @Override
    public void findViews() {
        contentView = (TextView) rootView.findViewById(R.id.tv_account_board_content);
        actionLayout = (LinearLayout) rootView.findViewById(R.id.ll_account_board_action);
        actionText = (TextView) rootView.findViewById(R.id.tv_account_board_action);
        numberBoard = (NumberBoardView) rootView.findViewById(R.id.nbv_account_board);
    }

    /**
     * The action button sends a typed code of MAX digits to the activation server, off the main
     * thread; the answer comes back through mainHandler. Anything else shows the hint.
     */
    @Override
    public void onClick(View v) {
        // Only actionLayout counts. setupBoard registers this click listener on actionLayout only,
        // and any other view passed in returns here without a toast.
        if (v != actionLayout) {
            return;
        }
        // The code is the visible text itself, so whatever trackEvent last wrote is what gets
        // checked and sent.
        final String code = contentView.getText().toString();
        // All three tests must hold. Example: after twenty digit presses the text is 20 digits and
        // ready is false, so the code is sent. With 19 digits, or while a result such as the
        // failure message is shown and ready is true, the toast path runs instead. isDigitsOnly
        // returns true for an empty string, but the length test already rules that case out.
        if (!ready && code.length() == MAX && TextUtils.isDigitsOnly(code)) {
            // Disabled until the answer is in, so repeated clicks send no second request.
            actionLayout.setEnabled(false);
            // The task goes to the shared executor from AppSettings. Whichever thread runs it, the
            // result reaches the views only through mainHandler, not from that thread.
            AppSettings.instance.executor.execute(new Runnable() {
                @Override
                public void run() {
                    // code is final and captured by the Runnable, so edits to contentView after
                    // the click do not change what is sent. The returned int is the answer that
                    // showResult interprets.
                    final int result = ActivationApi.instance.activate(code);
                    // Posting hands result to the main looper. showResult changes views and the
                    // enabled state, which must happen on that thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on the main thread. It re-enables actionLayout and sets ready
                            // back to true, ending the pending state that onClick began.
                            showResult(result);
                        }
                    });
                }
            });
            // The analytics call is wrapped so that any Throwable it raises, errors included, is
            // swallowed and cannot undo the request already queued. The event fires when the
            // request is handed off, before any answer arrives.
            try {
                MobclickAgent.onEvent(context, "a_m", "1");
            } catch (Throwable ignored) {
            }
            // Returning skips the hint toast, which is only for clicks that did not send a code.
            return;
        }
        // Reached for a short code, non-digit text, or any click while ready is true. Example: a
        // second click on a failure message lands here and shows the hint again.
        ToastUtil.show(context, activationHint, Toast.LENGTH_SHORT);
    }

    /**
     * The server's answer to a typed code: 0 activated, anything else the refusal with its code.
     * The text shown counts as the hint, so the next digit starts a new code.
     */
    public void showResult(int result) {
        // Re-enabling comes first, so the button works again whatever result arrives. onClick
        // disabled it when the request went out.
        actionLayout.setEnabled(true);
        // ready true marks the text as a message rather than a code, so onClick will not resend
        // it.
        ready = true;
        // Typing may have switched the text to brightTextColor; messages go back to defaultColor.
        contentView.setTextColor(defaultColor);
        // Example: result 0 shows activate_board_code_success and calls view.onActivated. Result
        // 3, or any other value including a negative one, formats activate_board_code_failure with
        // that number.
        if (result == 0) {
            contentView.setText(R.string.activate_board_code_success);
            // view is the base class's field. It is told of the activation after the success text
            // is set.
            view.onActivated();
        } else {
            // The failure text is fetched with result as its format argument on each call, unlike
            // activationHint, which is built once.
            contentView.setText(context.getResources().getString(R.string.activate_board_code_failure, result));
        }
    }

    /**
     * The focused action button is drawn bright.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // numberBoard also sends its focus changes here, since setupBoard registers this listener
        // on it. Only actionLayout's change recolours actionText; other views leave every colour
        // as it is.
        if (v == actionLayout) {
            actionText.setTextColor(hasFocus ? brightTextColor : defaultColor);
        }
    }

    /**
     * Connects numberBoard and actionLayout to this class. It copies numberBoard into board,
     * creates a KeyAdapter for context, sets the adapter and selection 4, installs the KeyListener
     * below, and registers this class for numberBoard's focus events and actionLayout's click and
     * focus events. Each step is one case of a state loop. board and adapter start null, so the
     * cases that copy numberBoard and create the adapter must run before any case that uses them.
     * findViews must already have filled numberBoard and actionLayout.
     */
    @Override
    public void setupBoard() {
        // The starting state. String.hashCode is fixed by the Java spec as s[0]*31^(n-1) + ... +
        // s[n-1] in int arithmetic, so a given state string always selects the same case.
        String state = "\u06d8\u06d8\u06d6\u06e0\u06e5\u06d7\u06eb\u06e6\u06e2\u06d9\u06e1\u06da\u06db\u06e7\u06e4\u06e1\u06e7\u06e4\u06da\u06da\u06d7\u06e0\u06e7\u06e6\u06d9\u06e1\u06e8\u06d8\u06ec\u06d8\u06d8\u06d8\u06df\u06df\u06d6\u06da\u06eb\u06e5\u06d8";
        // Both stay null until their own cases assign them. Any case that dereferences them before
        // that throws NullPointerException.
        NumberBoardView.KeyAdapter adapter = null;
        NumberBoardView board = null;
        // Loops until a case returns. Each case does one step and sets state to the string for the
        // next step.
        while (true) {
            // The case is chosen by the state's hash XORed with four fixed ints. Editing any state
            // string or any constant changes which case it lands on, so strings, constants and
            // case labels must be changed together.
            switch (state.hashCode() ^ 0x2e0 ^ 0x283 ^ 0x1aa ^ 0x291858da) {
                case -2111276743:
                    // The only way out of setupBoard's loop.
                    return;
                case -1765441030:
                    {
                        // outer names this dialog for the anonymous listener. Its methods read and
                        // write the dialog's fields through outer or through locals copied from
                        // it.
                        ActivateDialog outer = this;
                        // Dereferences board, which is null until the case copying numberBoard
                        // runs, so that case has to come before this one. The listener holds
                        // outer, so the dialog stays reachable for as long as the board keeps the
                        // listener.
                        board.keyListener = new NumberBoardView.KeyListener() {
                            // Edits contentView on the board's reset. It reads the text and its
                            // length, tests count > 1 and ready, and can drop the last character,
                            // restore the hint, set ready to true or set defaultColor. text,
                            // dialog and dialog1 start null and are filled by their own cases, so
                            // any case that reads them needs those cases earlier in the chain.
                            @Override
                            public void reset() {
                                String state1 = "\u06ec\u06e0\u06e6\u06e1\u06dc\u06d9\u06da\u06d7\u06e6\u06d8\u06db\u06e1\u06e7\u06d8\u06e1\u06d9\u06e6\u06d8\u06d6\u06d9\u06d9\u06eb\u06d9\u06e5\u06d8\u06db\u06d6\u06da\u06e0\u06e5\u06e1\u06d6\u06da\u06df\u06e0\u06e1\u06d6\u06d8\u06eb\u06d6\u06db\u06e0\u06d8\u06e8\u06e6\u06e0\u06d8\u06d6\u06e8\u06e4\u06e1\u06dc\u06d8\u06db\u06da\u06e1\u06d8\u06df\u06d6\u06e8\u06d8";
                                ActivateDialog dialog = null;
                                int count = 0;
                                String text = null;
                                ActivateDialog dialog1 = null;
                                // loop1 switches again on state1. Inner loops jump back here with
                                // continue loop1 after setting a new state1. break loop2 leaves
                                // the switch and reaches the fixed assignment at the bottom of
                                // this loop.
                                loop1: while (true) {
                                    loop2: switch (state1.hashCode() ^ 0x209 ^ 0x74 ^ 0x17 ^ 0x716da864) {
                                        case -1625124767:
                                            // Reads through dialog1, so the case that sets dialog1
                                            // to outer must have run first.
                                            text = dialog1.contentView.getText().toString();
                                            state1 = "\u06e0\u06e5\u06e2\u06dc\u06ec\u06dc\u06d8\u06eb\u06d8\u06d8\u06e5\u06d6\u06e2\u06e7\u06db\u06ec\u06ec\u06df\u06db\u06db\u06e5\u06e8\u06d8\u06e5\u06e5\u06d8\u06d8\u06dc\u06db\u06da\u06dc\u06d7\u06e6\u06da\u06e7\u06da\u06db\u06e6\u06d9\u06d9\u06db\u06e1\u06d8\u06db\u06e0\u06da";
                                            continue;
                                        case -741352417:
                                            {
                                                // This block's loops contain no break, so they can
                                                // only leave by continue loop1. Control therefore
                                                // never falls through into the case below the block.
                                                String state3 = "\u06db\u06da\u06ec\u06e5\u06d6\u06d8\u06d8\u06e2\u06ec\u06e5\u06d8\u06e7\u06e4\u06da\u06d6\u06e6\u06eb\u06e5\u06df\u06e7\u06d9\u06d6\u06df\u06e4\u06ec\u06d8\u06d8\u06e7\u06dc\u06d8\u06d8\u06d9\u06e5\u06eb\u06e2\u06dc\u06d6\u06dc\u06d8\u06e7\u06d8";
                                                loop3: while (true) {
                                                    // Second-level state loop with its own hash key.
                                                    // Each of its cases either advances state3 or sets
                                                    // state1 and returns to loop1.
                                                    switch (state3.hashCode() ^ 0xb5ce1ca4) {
                                                        case -1927601882:
                                                            state1 = "\u06e8\u06d7\u06e0\u06df\u06e8\u06d9\u06df\u06e7\u06e2\u06db\u06e8\u06d6\u06e8\u06eb\u06e5\u06d8\u06e1\u06d8\u06e6\u06e4\u06d8\u06e6\u06d8\u06d7\u06d7\u06d8\u06da\u06d9\u06dc\u06db\u06d9\u06eb\u06e7\u06ec\u06dc\u06e0\u06db\u06e5\u06e7\u06e5\u06e7\u06d8\u06ec\u06e0\u06df\u06e0\u06e7\u06e8\u06ec\u06e4\u06e8\u06e1\u06e5\u06d7\u06dc\u06db";
                                                            // Hands a new state1 back to the outer switch,
                                                            // ending this inner loop.
                                                            continue loop1;
                                                        case -1745008957:
                                                            state1 = "\u06e1\u06d6\u06d6\u06d8\u06d6\u06e4\u06da\u06ec\u06d7\u06e6\u06e7\u06d8\u06d9\u06df\u06d7\u06e6\u06d8\u06ec\u06e5\u06d8\u06e6\u06e7\u06d8\u06d8\u06dc\u06e8\u06e1\u06e2\u06eb\u06e2\u06e1\u06e6\u06e1\u06d8";
                                                            continue loop1;
                                                        case -25710687:
                                                            state3 = "\u06da\u06e0\u06d6\u06eb\u06e5\u06dc\u06d8\u06e7\u06ec\u06e1\u06db\u06e8\u06dc\u06df\u06d9\u06e2\u06d8\u06e6\u06e8\u06d8\u06e5\u06e7\u06db\u06dc\u06da\u06ec\u06d7\u06eb\u06d9\u06ec\u06eb\u06e8\u06e7\u06e7\u06ec\u06df\u06db";
                                                            continue;
                                                        case 1405384369:
                                                            {
                                                                String state4 = "\u06e7\u06e6\u06e7\u06e8\u06d7\u06d8\u06df\u06e4\u06e1\u06d8\u06e1\u06dc\u06d6\u06e7\u06dc\u06d6\u06d9\u06da\u06da\u06e1\u06d9\u06d8\u06ec\u06e5\u06e6\u06da\u06e6\u06d8\u06e5\u06e1\u06e0\u06da\u06d8\u06d7\u06d8\u06d9\u06e6\u06d8\u06e5\u06d8\u06d8\u06e4\u06e1\u06d6\u06e6\u06dc\u06e6\u06e2\u06e5\u06eb\u06e7\u06e1\u06e8\u06d8\u06db\u06d7\u06e8";
                                                                while (true) {
                                                                    // Third-level loop. Two of its cases leave for loop3
                                                                    // with a new state3, and one compares count.
                                                                    switch (state4.hashCode() ^ 0x9035db88) {
                                                                        case -1907452312:
                                                                            state4 = "\u06e7\u06dc\u06e6\u06e8\u06d7\u06ec\u06e8\u06d9\u06df\u06eb\u06d8\u06e1\u06d8\u06e1\u06e6\u06eb\u06eb\u06df\u06e0\u06ec\u06d9\u06da\u06e5\u06da\u06d8\u06db\u06da\u06df\u06e6\u06e5\u06da\u06e2\u06e6\u06d7\u06da\u06d6\u06e5\u06db\u06e1\u06e1\u06da\u06d6";
                                                                            continue;
                                                                        case -316094900:
                                                                            state3 = "\u06e0\u06db\u06e0\u06e1\u06da\u06e4\u06d9\u06dc\u06e6\u06d8\u06d7\u06d9\u06eb\u06ec\u06e7\u06e7\u06df\u06df\u06e7\u06da\u06df\u06e8\u06d8\u06e8\u06e8\u06eb\u06dc\u06d8\u06d8\u06d8\u06d8\u06e8\u06e4\u06d6\u06e1\u06db";
                                                                            continue loop3;
                                                                        case 837642221:
                                                                            // count > 1 holds when text has two or more
                                                                            // characters, so dropping the last one leaves at
                                                                            // least one. Example: "1234" (count 4) gives true
                                                                            // and "7" (count 1) gives false. The two results
                                                                            // lead to different state4 strings.
                                                                            state4 = count > 1
                                                                                    ? "\u06df\u06d8\u06d6\u06e1\u06ec\u06eb\u06da\u06e4\u06e8\u06db\u06e5\u06e2\u06e5\u06dc\u06d8\u06e5\u06d6\u06e5\u06d8\u06e7\u06e5\u06e7\u06eb\u06d7\u06e2\u06e0\u06d6\u06dc\u06d8\u06e5\u06d9\u06e7\u06d8\u06ec\u06d9\u06db\u06e7\u06d9\u06e7\u06dc\u06d6\u06d8\u06d7\u06e6\u06da"
                                                                                    : "\u06ec\u06e5\u06e5\u06d8\u06df\u06ec\u06e4\u06ec\u06d9\u06da\u06db\u06d6\u06d6\u06d8\u06e8\u06e5\u06dc\u06d8\u06e6\u06ec\u06e7\u06db\u06e0\u06eb\u06e4\u06db\u06e2\u06d7\u06e4\u06e8\u06e1\u06e7\u06eb\u06d9\u06dc\u06e7\u06d8\u06e0\u06e1\u06ec";
                                                                            continue;
                                                                        case 1317109687:
                                                                            state3 = "\u06e2\u06d8\u06dc\u06d7\u06d6\u06dc\u06d9\u06e1\u06d9\u06db\u06df\u06e5\u06e6\u06e7\u06db\u06e8\u06e2\u06dc\u06e7\u06df\u06e6\u06d9\u06e2\u06e1\u06e1\u06dc\u06d8\u06d8\u06e2\u06da\u06e1\u06d8\u06eb\u06df\u06e0\u06e5\u06dc\u06e5\u06d8\u06ec\u06db\u06d7\u06d9\u06d6\u06d9";
                                                                            continue loop3;
                                                                        default:
                                                                            // A hash that matches no case leaves state4
                                                                            // unchanged and repeats forever, so every string
                                                                            // assigned to state4 must match one of the labels.
                                                                            continue;
                                                                    }
                                                                }
                                                            }
                                                        default:
                                                            continue;
                                                    }
                                                }
                                            }
                                        case -633996870:
                                            // dialog and dialog1 both end up holding outer. Cases
                                            // that use dialog need this assignment to run earlier.
                                            dialog = outer;
                                            state1 = "\u06e2\u06eb\u06e1\u06e0\u06d9\u06d7\u06e4\u06e4\u06d8\u06d8\u06e6\u06d6\u06dc\u06d8\u06d9\u06e4\u06d7\u06e7\u06ec\u06d7\u06eb\u06d6\u06ec\u06ec\u06e8\u06e6\u06d8\u06eb\u06e1\u06d8\u06e1\u06e8\u06eb\u06da\u06e8\u06eb\u06e2\u06d9\u06d8\u06df\u06da\u06e1\u06da\u06e0\u06ec";
                                            continue;
                                        case -627301646:
                                            // Putting the hint back removes the typed digits,
                                            // because the code exists only as this text.
                                            dialog.contentView.setText(dialog.activationHint);
                                            state1 = "\u06df\u06dc\u06d6\u06d8\u06e2\u06dc\u06e8\u06dc\u06e0\u06db\u06d9\u06da\u06da\u06df\u06dc\u06df\u06eb\u06db\u06e4\u06d9\u06e0\u06e7\u06e0\u06dc\u06ec\u06dc\u06da\u06dc\u06db\u06e8\u06e2\u06e5\u06e2\u06d6\u06e1\u06e5\u06e8\u06e8\u06d8\u06d6\u06da\u06e7";
                                            continue;
                                        case -116047841:
                                            // dialog1 is the copy the reading cases use. Until
                                            // this runs it is null.
                                            dialog1 = outer;
                                            state1 = "\u06e6\u06e2\u06e2\u06df\u06da\u06d8\u06d8\u06df\u06e2\u06d8\u06e0\u06ec\u06e1\u06eb\u06db\u06e4\u06e0\u06e2\u06e8\u06d8\u06df\u06d9\u06e2\u06df\u06e0\u06d7\u06e0\u06da\u06e6\u06e6\u06ec\u06e6";
                                            continue;
                                        case 233604607:
                                            // Drops the last character: text "1234" with count 4
                                            // becomes substring(0, 3), which is "123". It writes
                                            // through outer rather than dialog and uses text and
                                            // count from earlier cases, which must both be set
                                            // first.
                                            outer.contentView.setText(text.substring(0, count - 1));
                                            state1 = "\u06ec\u06ec\u06e4\u06eb\u06eb\u06d6\u06e7\u06e7\u06e7\u06d8\u06d8\u06df\u06e8\u06d6\u06e7\u06e7\u06e0\u06e7\u06e5\u06d8\u06ec\u06e8\u06e1\u06d8\u06da\u06e4\u06db\u06e2\u06d8\u06e5\u06d8\u06e7\u06e6\u06e1\u06e8\u06d6\u06d8\u06e5\u06ec\u06d7\u06e1\u06e7\u06ec";
                                            continue;
                                        case 255124691:
                                            // Marks the screen as showing a message again, so
                                            // onClick will not send whatever text is left.
                                            dialog.ready = true;
                                            state1 = "\u06da\u06d9\u06e6\u06eb\u06d8\u06dc\u06e5\u06dc\u06e1\u06d8\u06e7\u06db\u06dc\u06db\u06e5\u06d6\u06d8\u06e4\u06d6\u06da\u06d8\u06e6\u06e7\u06e1\u06d7\u06da\u06e8\u06e8\u06ec\u06ec\u06d8\u06e5\u06eb\u06e6\u06dc\u06e7\u06d6\u06e1\u06d8\u06e7\u06db\u06eb\u06ec\u06d6\u06d8";
                                            continue;
                                        case 412675004:
                                            // count is the current text's length. Both the count >
                                            // 1 test and the substring read it.
                                            count = text.length();
                                            state1 = "\u06e7\u06e1\u06d6\u06d8\u06d9\u06e5\u06e6\u06e1\u06db\u06e2\u06ec\u06df\u06ec\u06eb\u06e2\u06da\u06df\u06e7\u06e8\u06d7\u06d8\u06e5\u06e2\u06dc\u06e7\u06d8\u06e6\u06e0\u06db\u06d9\u06df\u06e5\u06e7\u06d9\u06e7\u06e4\u06d6\u06e8\u06d8\u06e2\u06e5\u06e4\u06e5\u06d7\u06e7\u06da\u06db\u06da\u06d9\u06df\u06dc\u06d8";
                                            continue;
                                        case 436726210:
                                            // The only exit of reset.
                                            return;
                                        case 715133552:
                                            // Restores the colour that trackEvent may have made
                                            // bright.
                                            dialog.contentView.setTextColor(dialog.defaultColor);
                                            state1 = "\u06e5\u06df\u06e5\u06df\u06e2\u06d9\u06e8\u06dc\u06d6\u06d8\u06ec\u06d8\u06e4\u06e8\u06e6\u06ec\u06ec\u06df\u06e0\u06e8\u06e0\u06dc\u06d8\u06e1\u06e6\u06e8\u06d8\u06d9\u06e7\u06db\u06da\u06e1\u06da\u06db\u06e4\u06e6\u06db\u06df\u06e8";
                                            continue;
                                        case 1474774845:
                                            // break leaves only the switch, not loop1, and control
                                            // continues to the fixed state1 assignment after the
                                            // switch.
                                            break;
                                        case 1784034569:
                                            {
                                                // The inner loop in this block can leave in two
                                                // ways. continue loop1 returns to the outer switch,
                                                // and break loop2 exits that switch and reaches the
                                                // fixed state1 assignment below it.
                                                String state3 = "\u06d8\u06da\u06e5\u06eb\u06e8\u06d6\u06d8\u06e4\u06ec\u06e5\u06d8\u06d9\u06e1\u06e6\u06e8\u06e7\u06df\u06e0\u06d6\u06e8\u06e4\u06d7\u06e5\u06e1\u06ec\u06db\u06d6\u06e7\u06d8\u06e8\u06da\u06d6\u06e0\u06e4\u06d8\u06d7\u06e6\u06e6\u06d8\u06db\u06d6\u06df\u06e4\u06e5\u06d8\u06e5\u06d8\u06d9\u06eb\u06e2\u06df\u06dc\u06d6\u06d9\u06e6\u06db\u06df";
                                                loop5: while (true) {
                                                    switch (state3.hashCode() ^ 0x394f6866) {
                                                        case -691222058:
                                                            state1 = "\u06e4\u06d8\u06e2\u06e8\u06e1\u06d7\u06e4\u06da\u06e1\u06d8\u06e6\u06d8\u06e7\u06d8\u06e7\u06e1\u06e8\u06d8\u06db\u06e6\u06d8\u06d7\u06d7\u06dc\u06e2\u06df\u06e1\u06d8\u06da\u06e8\u06e7\u06e2\u06dc\u06e2\u06e7\u06eb\u06da\u06e1\u06db\u06d6\u06d8\u06e1\u06d9\u06e8\u06d8\u06d8\u06d9\u06d9\u06d8\u06db\u06e2\u06df\u06d9\u06dc\u06d8\u06df\u06d9\u06d9\u06e0\u06e4\u06d7";
                                                            continue loop1;
                                                        case 680766198:
                                                            break loop2;
                                                        case 989942839:
                                                            state3 = "\u06dc\u06e7\u06d7\u06e5\u06e4\u06db\u06e2\u06d7\u06e0\u06d8\u06e1\u06df\u06eb\u06e4\u06e0\u06e8\u06dc\u06e5\u06d7\u06e8\u06d6\u06e7\u06e1\u06d6\u06d8\u06d8\u06e5\u06dc\u06dc\u06db\u06e5\u06e5\u06db\u06e6\u06d8\u06e6\u06db\u06df\u06df\u06e1\u06e7\u06e6\u06df\u06df";
                                                            continue;
                                                        case 1652437921:
                                                            {
                                                                String state4 = "\u06e6\u06ec\u06d6\u06eb\u06e6\u06d8\u06e0\u06da\u06e8\u06dc\u06e0\u06e2\u06df\u06ec\u06df\u06e5\u06db\u06da\u06e4\u06e5\u06df\u06e0\u06e5\u06e5\u06d8\u06d9\u06ec\u06ec\u06da\u06da\u06e7\u06e5\u06e0\u06da\u06da\u06e1\u06e4\u06e0\u06db\u06d6\u06e7\u06e4\u06ec\u06e2\u06eb\u06e7\u06d8\u06e4\u06e5";
                                                                while (true) {
                                                                    switch (state4.hashCode() ^ 0x6660c19) {
                                                                        case -891615611:
                                                                            state4 = "\u06e5\u06e7\u06e5\u06d8\u06e6\u06d8\u06e6\u06d8\u06d9\u06e6\u06d8\u06e6\u06d9\u06e7\u06d8\u06db\u06e2\u06d6\u06e6\u06d8\u06d8\u06e5\u06e7\u06e0\u06db\u06d7\u06dc\u06d8\u06e1\u06e0\u06e5\u06df\u06e6\u06df";
                                                                            continue;
                                                                        case -740880234:
                                                                            state3 = "\u06e1\u06e7\u06ec\u06db\u06df\u06ec\u06df\u06d8\u06df\u06e6\u06da\u06dc\u06d8\u06e7\u06df\u06e8\u06e8\u06da\u06e7\u06e1\u06eb\u06d7\u06d8\u06e0\u06e8\u06e1\u06e2\u06dc\u06e6\u06ec\u06da\u06da\u06d9\u06d8\u06ec\u06e7\u06df";
                                                                            continue loop5;
                                                                        case -535116613:
                                                                            // Tests ready through dialog1; false means a typed
                                                                            // code is on screen. The two outcomes pick different
                                                                            // state4 strings.
                                                                            state4 = !dialog1.ready
                                                                                    ? "\u06e5\u06e7\u06eb\u06df\u06d8\u06d9\u06e0\u06e6\u06eb\u06eb\u06eb\u06e1\u06d8\u06df\u06d7\u06e5\u06e7\u06d8\u06d6\u06d6\u06e7\u06d8\u06d6\u06e2\u06eb\u06e8\u06d8\u06e8\u06d8\u06e7\u06e7\u06eb\u06e2\u06e1\u06e7\u06e2\u06df\u06e8\u06d8\u06e5\u06da\u06e1\u06d8\u06dc\u06d6\u06e0\u06e0\u06e6\u06d8\u06d9\u06e6\u06e0"
                                                                                    : "\u06e6\u06e5\u06db\u06e4\u06d7\u06d8\u06d6\u06e5\u06e7\u06df\u06df\u06eb\u06da\u06d7\u06d7\u06ec\u06e4\u06d8\u06da\u06e2\u06e7\u06e7\u06db\u06eb\u06d9\u06e7\u06d9\u06d8\u06d6\u06d8\u06d8";
                                                                            continue;
                                                                        case 889162434:
                                                                            state3 = "\u06e0\u06e2\u06eb\u06e2\u06e8\u06d7\u06d6\u06e0\u06db\u06dc\u06e1\u06db\u06d6\u06d8\u06e1\u06d7\u06da\u06d8\u06d9\u06db\u06d7\u06d9\u06e0\u06d8\u06e4\u06e6\u06d8\u06e2\u06e0\u06e6\u06dc\u06d9\u06df\u06e6\u06e6\u06df\u06da\u06e1\u06e2\u06e0\u06e1\u06eb\u06e0\u06e1\u06d7\u06d8\u06d6\u06e7\u06e1\u06d8\u06da\u06e4\u06d8\u06d8";
                                                                            continue loop5;
                                                                        default:
                                                                            continue;
                                                                    }
                                                                }
                                                            }
                                                        default:
                                                            continue;
                                                    }
                                                }
                                            }
                                        case 1793470862:
                                            state1 = "\u06e0\u06e7\u06e8\u06e6\u06e1\u06e0\u06e5\u06e5\u06e5\u06e5\u06d6\u06e1\u06d8\u06db\u06eb\u06e1\u06d6\u06d9\u06df\u06e7\u06db\u06d9\u06e2\u06ec\u06dc\u06e5\u06e7\u06d8\u06df\u06eb\u06dc\u06da\u06dc\u06e5\u06d8\u06da\u06eb\u06e7\u06da\u06da\u06d6\u06ec\u06e5\u06eb\u06d6\u06ec\u06d6\u06e5\u06db\u06d7\u06e4\u06d6\u06e7\u06d8\u06e1\u06dc\u06e8\u06d8";
                                            continue;
                                        // A state1 hash that matches no case repeats the switch
                                        // with the same value and never ends, so every state1
                                        // string must match a label.
                                        default:
                                            continue;
                                    }
                                    // Reached only after break or break loop2 inside the switch.
                                    // It sets the state that the loop continues with after those
                                    // exits.
                                    state1 = "\u06e5\u06df\u06e5\u06df\u06e2\u06d9\u06e8\u06dc\u06d6\u06d8\u06ec\u06d8\u06e4\u06e8\u06e6\u06ec\u06ec\u06df\u06e0\u06e8\u06e0\u06dc\u06d8\u06e1\u06e6\u06e8\u06d8\u06d9\u06e7\u06db\u06da\u06e1\u06da\u06db\u06e4\u06e6\u06db\u06df\u06e8";
                                }
                            }

                            // Returns true, the only return in its loop. Its other case only
                            // advances state, so it changes no field of the dialog and touches no
                            // view.
                            @Override
                            public boolean onConfirm() {
                                String state = "\u06eb\u06d9\u06e2\u06e0\u06e4\u06da\u06d6\u06d6\u06d6\u06e5\u06df\u06d9\u06d6\u06d9\u06d9\u06d8\u06dc\u06d8\u06eb\u06e8\u06e6\u06d8\u06df\u06e8\u06e8\u06d7\u06dc\u06da\u06e2\u06e2\u06dc\u06da\u06e6\u06d8\u06d7\u06ec\u06e1\u06d8\u06d8\u06db\u06e6\u06d8\u06e5\u06db\u06d8\u06e7\u06e2\u06e4\u06d6\u06d8\u06dc\u06d8";
                                while (true) {
                                    switch (state.hashCode() ^ 0x340 ^ 0x315 ^ 0x1e9 ^ 0x78d7790) {
                                        case -854382104:
                                            state = "\u06d6\u06dc\u06e8\u06d8\u06eb\u06d8\u06dc\u06d8\u06da\u06e2\u06e1\u06d7\u06d6\u06e6\u06d8\u06eb\u06e5\u06e1\u06d8\u06d8\u06e4\u06d6\u06d8\u06ec\u06d8\u06e2\u06d7\u06dc\u06db\u06da\u06d7\u06e5\u06e6\u06d8\u06e5\u06d7\u06e4\u06db\u06e2\u06e4\u06eb\u06e7\u06da\u06e7\u06e8\u06db";
                                            continue;
                                        case 1639273947:
                                            return true;
                                        default:
                                            continue;
                                    }
                                }
                            }

                            // Moves focus to actionLayout with requestFocus in one case and
                            // requestFocusFromTouch in another; the latter can also take focus
                            // while the device is in touch mode. The only value it returns is
                            // true. It dereferences outer.actionLayout, so findViews must have
                            // found that view.
                            @Override
                            public boolean onEnter() {
                                String state1 = "\u06e6\u06db\u06e5\u06e1\u06e6\u06e1\u06d8\u06d7\u06dc\u06e6\u06d8\u06dc\u06e5\u06e8\u06d8\u06dc\u06e7\u06e5\u06dc\u06e7\u06e5\u06d9\u06e0\u06e1\u06eb\u06d9\u06ec\u06ec\u06d9\u06e8\u06d8\u06dc\u06db\u06e8\u06df\u06e2\u06e4\u06e5\u06d8\u06dc\u06d8\u06e7\u06e8\u06dc\u06d8\u06e8\u06d6\u06df\u06d7\u06e1\u06e5\u06d8\u06df\u06da\u06dc";
                                while (true) {
                                    switch (state1.hashCode() ^ 0x67 ^ 0xe8 ^ 0x3a7 ^ 0x9c509e68) {
                                        case -1497403930:
                                            {
                                                // One of the two focus requests on the action
                                                // button. On its own, requestFocus may not take
                                                // focus in touch mode, which is why the touch
                                                // variant is also called.
                                                outer.actionLayout.requestFocus();
                                                state1 = "\u06e2\u06e2\u06e6\u06d8\u06e4\u06d6\u06dc\u06db\u06db\u06d6\u06d8\u06e5\u06ec\u06e5\u06d8\u06dc\u06d9\u06e2\u06e7\u06dc\u06e6\u06e7\u06e4\u06e2\u06e5\u06d9\u06e1\u06e4\u06e7\u06ec\u06e7\u06d9";
                                                continue;
                                            }
                                        case -1360740109:
                                            {
                                                outer.actionLayout.requestFocusFromTouch();
                                                state1 = "\u06ec\u06dc\u06d6\u06df\u06e5\u06d8\u06df\u06e7\u06d6\u06d6\u06df\u06e2\u06eb\u06d9\u06e2\u06e1\u06d6\u06d6\u06d8\u06e0\u06d6\u06e6\u06e8\u06e5\u06e0\u06e5\u06e7\u06e2\u06e6\u06d7\u06df\u06d8\u06e8\u06d8\u06e6\u06e4\u06e5";
                                                continue;
                                            }
                                        case -1028913932:
                                            return true;
                                        case -578742700:
                                            state1 = "\u06e2\u06d7\u06d8\u06d8\u06e5\u06e8\u06e4\u06e8\u06e8\u06df\u06d8\u06eb\u06df\u06e4\u06d7\u06e8\u06d8\u06e2\u06eb\u06e2\u06ec\u06e8\u06e4\u06e1\u06ec\u06e5\u06d8\u06e4\u06e8\u06dc\u06eb\u06db\u06dc\u06d8\u06da\u06ec\u06e6\u06d8\u06e8\u06db\u06e4\u06e4\u06d6\u06dc\u06d8\u06e1\u06df\u06e1\u06d8\u06d9\u06e0\u06dc\u06e1\u06dc\u06e5\u06d8\u06db\u06e5\u06d8\u06e1\u06e5\u06d6\u06d8";
                                            continue;
                                        default:
                                            continue;
                                    }
                                }
                            }

                            // Called with count. It reads contentView, checks the text's length
                            // against 19 and the ready flag, and can write String.valueOf(count)
                            // or StringUtil.format(current, count) back. It can also set ready to
                            // false, switch contentView to brightTextColor and move focus to
                            // actionLayout. With MAX at 20, a length of 19 is one short of a full
                            // code, and more than 19 means full or longer. Its locals start as
                            // null or 0 and are set by their own cases.
                            @Override
                            public void trackEvent(int count) {
                                String state1 = "\u06d8\u06e5\u06eb\u06dc\u06d8\u06dc\u06e5\u06e0\u06e0\u06e8\u06e5\u06dc\u06d8\u06df\u06eb\u06e1\u06d8\u06db\u06d7\u06e0\u06d9\u06ec\u06da\u06d6\u06dc\u06e8\u06e1\u06df\u06d6\u06d6\u06e7\u06d8\u06d8\u06d9\u06dc\u06d8\u06e5\u06db\u06e4\u06e1\u06e1\u06e7\u06e5\u06e5\u06d8\u06e6\u06e5\u06e4\u06e6\u06dc\u06e8\u06e7\u06e7\u06dc\u06e5\u06e2\u06e7";
                                String text = null;
                                int length = 0;
                                String current = null;
                                ActivateDialog dialog = null;
                                ActivateDialog dialog1 = null;
                                loop1: while (true) {
                                    loop2: switch (state1.hashCode() ^ 0x376 ^ 0x5e ^ 0x3cc ^ 0xf421600) {
                                        case -2100655322:
                                            // current is the text as it was before this key. The
                                            // length case and the format case both use it, so this
                                            // case must come before them.
                                            current = dialog1.contentView.getText().toString();
                                            state1 = "\u06eb\u06e2\u06e1\u06e5\u06d6\u06e1\u06d8\u06eb\u06d7\u06e8\u06d8\u06e1\u06d9\u06d9\u06e1\u06e5\u06e1\u06dc\u06e6\u06da\u06df\u06da\u06e7\u06df\u06e6\u06e4\u06e6\u06db\u06e5\u06da\u06dc\u06d8\u06df\u06e6\u06e8\u06d8\u06e0\u06da\u06e6\u06db\u06d9\u06e7\u06d8\u06e6\u06d7";
                                            continue;
                                        case -1988954611:
                                            {
                                                // Moves focus to actionLayout, alongside
                                                // requestFocusFromTouch in another case. It
                                                // dereferences dialog1, so dialog1 must be set
                                                // first.
                                                dialog1.actionLayout.requestFocus();
                                                state1 = "\u06e4\u06eb\u06e5\u06d8\u06d7\u06e8\u06d8\u06e5\u06da\u06d8\u06d8\u06e4\u06df\u06e2\u06df\u06d6\u06e2\u06db\u06e4\u06e1\u06d8\u06db\u06e4\u06dc\u06ec\u06ec\u06d7\u06e8\u06da\u06da\u06e8\u06ec\u06d7\u06e2\u06dc\u06e5\u06d8\u06d7\u06d7";
                                                continue;
                                            }
                                        case -1955975739:
                                            {
                                                String state4 = "\u06df\u06dc\u06e0\u06dc\u06e8\u06d8\u06d8\u06dc\u06d6\u06eb\u06db\u06d8\u06e7\u06d8\u06d9\u06e5\u06dc\u06d8\u06e0\u06e0\u06e6\u06dc\u06d9\u06d7\u06e8\u06d6\u06d6\u06d8\u06d6\u06d9\u06db\u06e0\u06ec\u06d8\u06d8\u06d9\u06ec\u06e8\u06dc\u06d9\u06d9";
                                                loop3: while (true) {
                                                    // Second-level loop for the length test. Its cases
                                                    // either advance state4 or set state1 and continue
                                                    // loop1.
                                                    switch (state4.hashCode() ^ 0x919bcb1c) {
                                                        case -1379457773:
                                                            {
                                                                String state5 = "\u06e1\u06d8\u06e7\u06d8\u06e2\u06d7\u06ec\u06df\u06d8\u06e0\u06e4\u06dc\u06e5\u06d8\u06e1\u06e1\u06d6\u06d8\u06d6\u06da\u06d6\u06d8\u06d7\u06e1\u06df\u06ec\u06d7\u06dc\u06df\u06dc\u06d8\u06db\u06e5\u06ec\u06dc\u06dc\u06d8\u06dc\u06e8\u06e7\u06d8";
                                                                while (true) {
                                                                    switch (state5.hashCode() ^ 0x410f22f4) {
                                                                        case -1445812909:
                                                                            // Example: a 20-character text gives 20 > 19, which
                                                                            // is true, and a 12-character text gives false. The
                                                                            // result picks the next state5 string.
                                                                            state5 = length > 19
                                                                                    ? "\u06ec\u06e8\u06e0\u06d6\u06dc\u06e8\u06d8\u06e0\u06eb\u06e1\u06d8\u06e7\u06e1\u06d9\u06ec\u06da\u06e6\u06d6\u06e5\u06e4\u06e2\u06dc\u06dc\u06e0\u06e2\u06e2\u06e1\u06d7\u06e5\u06da\u06e1\u06e5\u06d8\u06e5\u06d6\u06ec\u06e5\u06d8\u06d6\u06d8"
                                                                                    : "\u06e4\u06d9\u06dc\u06dc\u06e8\u06e8\u06d9\u06e5\u06dc\u06d8\u06e2\u06e5\u06e1\u06d6\u06e4\u06d7\u06e2\u06e0\u06dc\u06da\u06e0\u06d9\u06e7\u06e8\u06e0\u06dc\u06e4\u06d8\u06e7\u06eb\u06dc\u06d9\u06e2\u06df\u06e7\u06e7\u06e7\u06db\u06db\u06e0\u06db\u06d8\u06e8\u06da\u06e1\u06d8\u06e4\u06e0\u06e8";
                                                                            continue;
                                                                        case -658316175:
                                                                            state5 = "\u06e7\u06d8\u06e0\u06eb\u06df\u06e1\u06d8\u06d8\u06e7\u06d6\u06d8\u06e1\u06d7\u06da\u06d7\u06eb\u06d6\u06d8\u06df\u06e4\u06eb\u06df\u06e1\u06dc\u06eb\u06e6\u06e6\u06d8\u06dc\u06e2\u06e4\u06d8\u06dc\u06ec\u06e6\u06d9\u06e2\u06dc\u06d8\u06db\u06e0\u06e7\u06dc\u06e1\u06d8";
                                                                            continue;
                                                                        case 927542838:
                                                                            state4 = "\u06d8\u06e5\u06e5\u06d8\u06da\u06e6\u06db\u06ec\u06e5\u06d6\u06d8\u06d7\u06e4\u06ec\u06e2\u06ec\u06d6\u06e4\u06e7\u06d7\u06e0\u06eb\u06d6\u06d9\u06e7\u06e5\u06e4\u06d9\u06e6\u06e1\u06dc\u06d9";
                                                                            continue loop3;
                                                                        case 1610713013:
                                                                            state4 = "\u06d8\u06d9\u06db\u06e5\u06e2\u06d6\u06d8\u06db\u06e6\u06d7\u06d6\u06e4\u06d6\u06d8\u06e5\u06e5\u06ec\u06e0\u06e1\u06e0\u06d9\u06e0\u06e5\u06d8\u06d8\u06df\u06e4\u06df\u06ec\u06dc\u06d8\u06e8\u06dc\u06ec";
                                                                            continue loop3;
                                                                        default:
                                                                            continue;
                                                                    }
                                                                }
                                                            }
                                                        case 228994346:
                                                            state4 = "\u06e8\u06eb\u06e8\u06e1\u06eb\u06d6\u06d8\u06dc\u06e0\u06ec\u06dc\u06e1\u06e6\u06d8\u06df\u06d9\u06db\u06dc\u06e7\u06dc\u06e8\u06df\u06d7\u06eb\u06da\u06d9\u06e2\u06e7\u06d6\u06ec\u06e7\u06e8\u06d8\u06d6\u06e7\u06df\u06e7\u06df\u06d7\u06ec\u06d8\u06d8\u06d8\u06eb\u06eb\u06ec";
                                                            continue;
                                                        case 1059234558:
                                                            state1 = "\u06e6\u06d9\u06d8\u06d8\u06db\u06da\u06dc\u06d8\u06e4\u06d8\u06d8\u06e4\u06d7\u06eb\u06d9\u06eb\u06df\u06d7\u06d6\u06dc\u06d8\u06df\u06eb\u06da\u06eb\u06d8\u06e5\u06d8\u06dc\u06e6\u06d8\u06df\u06d6\u06e5\u06da\u06e4\u06d7\u06e6\u06d9\u06e1\u06d8\u06e2\u06d9\u06e1\u06d8\u06e8\u06d7\u06dc";
                                                            continue loop1;
                                                        case 2054311815:
                                                            state1 = "\u06e6\u06e0\u06da\u06e1\u06df\u06e1\u06d8\u06dc\u06e1\u06dc\u06d8\u06d6\u06e7\u06e6\u06d8\u06ec\u06da\u06df\u06e2\u06e8\u06e4\u06e8\u06e8\u06e6\u06eb\u06e7\u06e5\u06da\u06e2\u06e8\u06d8\u06e5\u06e2\u06e2\u06d9\u06e4\u06d9\u06e8\u06e8\u06e1\u06d8\u06e6\u06db\u06e5\u06e4\u06e1";
                                                            continue loop1;
                                                        default:
                                                            continue;
                                                    }
                                                }
                                            }
                                        case -1802575982:
                                            // Replaces the whole text with count alone, so count 7
                                            // shows "7". Whatever was displayed before, hint or
                                            // message, is discarded.
                                            dialog1.contentView.setText(String.valueOf(count));
                                            state1 = "\u06e7\u06d9\u06d7\u06e7\u06e8\u06d8\u06d8\u06eb\u06db\u06d8\u06e0\u06e8\u06d6\u06d8\u06d8\u06db\u06d9\u06e4\u06e7\u06da\u06e7\u06e7\u06d7\u06e2\u06e6\u06d8\u06d8\u06d7\u06e4\u06e8\u06d8\u06e5\u06d6\u06df";
                                            continue;
                                        case -1733505071:
                                            {
                                                String state4 = "\u06e0\u06d7\u06ec\u06df\u06e7\u06d6\u06d8\u06e0\u06d8\u06ec\u06d8\u06df\u06d9\u06e4\u06dc\u06e8\u06e1\u06db\u06d9\u06e2\u06e0\u06e4\u06d6\u06e1\u06e1\u06d8\u06eb\u06e7\u06d8\u06d9\u06e8\u06d9\u06e7\u06e0\u06df\u06da\u06dc\u06d8\u06d8\u06da\u06d6\u06d8\u06e0\u06d6\u06e7\u06dc\u06eb\u06e6\u06d6\u06d8\u06d8\u06d8";
                                                loop5: while (true) {
                                                    switch (state4.hashCode() ^ 0xe9cdb983) {
                                                        case -1510930139:
                                                            {
                                                                String state5 = "\u06d9\u06e5\u06d9\u06d6\u06e1\u06e6\u06d6\u06d8\u06e7\u06eb\u06e8\u06e1\u06d8\u06d8\u06ec\u06e6\u06d8\u06db\u06e1\u06df\u06d8\u06df\u06e7\u06d9\u06e6\u06e7\u06d9\u06d8\u06e5\u06eb\u06d9\u06da\u06da\u06e8\u06d8\u06e1\u06d9\u06e1\u06d8";
                                                                while (true) {
                                                                    switch (state5.hashCode() ^ 0xdc981d05) {
                                                                        case -1747608481:
                                                                            state5 = "\u06e2\u06e4\u06d8\u06db\u06e7\u06e6\u06d8\u06d8\u06ec\u06d6\u06d8\u06eb\u06d8\u06d8\u06d9\u06df\u06e2\u06d7\u06e2\u06d7\u06e0\u06d6\u06e8\u06d7\u06dc\u06e8\u06d8\u06e0\u06e7\u06e1\u06d8\u06d8\u06d8\u06df";
                                                                            continue;
                                                                        case 388547214:
                                                                            state4 = "\u06d9\u06e8\u06e1\u06d8\u06e0\u06e5\u06e2\u06e1\u06e0\u06e4\u06d6\u06ec\u06e1\u06d8\u06e1\u06d8\u06df\u06da\u06e1\u06d8\u06d8\u06d6\u06d9\u06e7\u06e8\u06dc\u06db\u06e8\u06eb\u06d6\u06d8\u06ec\u06d8\u06e1\u06d6\u06e2\u06e5\u06d8\u06e5\u06df\u06d8\u06d8\u06da\u06eb\u06e2\u06e7\u06e4\u06e4\u06e7\u06ec\u06d9\u06e2\u06e1\u06da";
                                                                            continue loop5;
                                                                        case 573509972:
                                                                            // length == 19 holds exactly when one more character
                                                                            // makes the text MAX (20) long. Example: 19 typed
                                                                            // digits compare true and 18 compare false.
                                                                            state5 = length == 19
                                                                                    ? "\u06e2\u06d7\u06e7\u06e4\u06d8\u06e8\u06df\u06d7\u06e1\u06d8\u06d8\u06e0\u06e4\u06da\u06d6\u06dc\u06d8\u06ec\u06d8\u06d8\u06d8\u06d7\u06ec\u06e8\u06e8\u06db\u06df\u06dc\u06eb\u06e5\u06da\u06e7\u06e2\u06da\u06e0\u06db\u06e4\u06d9\u06e1\u06d8"
                                                                                    : "\u06d6\u06ec\u06e8\u06d7\u06eb\u06eb\u06db\u06e1\u06d8\u06d8\u06e2\u06db\u06e5\u06d8\u06e7\u06e2\u06d8\u06d8\u06d8\u06e4\u06d6\u06e1\u06ec\u06d6\u06d8\u06df\u06ec\u06dc\u06e5\u06e1\u06e4\u06d8\u06e4\u06d9\u06e0\u06db\u06e8\u06d8\u06e6\u06eb\u06e1\u06e1\u06da\u06dc\u06dc\u06e6\u06e7\u06db\u06e2\u06e7\u06e5\u06e8\u06d8\u06e7\u06da\u06db\u06d8\u06e2\u06df";
                                                                            continue;
                                                                        case 2045286043:
                                                                            state4 = "\u06d6\u06d9\u06ec\u06d6\u06d8\u06e7\u06d8\u06e8\u06d8\u06e1\u06e6\u06dc\u06d8\u06eb\u06e0\u06d7\u06dc\u06d7\u06df\u06eb\u06da\u06da\u06da\u06e8\u06d8\u06dc\u06eb\u06d8\u06d8\u06e8\u06d6\u06eb\u06df\u06e6\u06d8\u06d8\u06d7\u06e1\u06da";
                                                                            continue loop5;
                                                                        default:
                                                                            continue;
                                                                    }
                                                                }
                                                            }
                                                        case -1009213398:
                                                            // Leaves the outer switch for the fixed state1
                                                            // assignment at the bottom of loop1.
                                                            break loop2;
                                                        case -102945300:
                                                            state4 = "\u06d9\u06e4\u06e4\u06df\u06da\u06d6\u06d8\u06db\u06e1\u06e0\u06e2\u06ec\u06e5\u06d8\u06e0\u06e1\u06d7\u06e2\u06d8\u06e8\u06d8\u06ec\u06e8\u06e7\u06d8\u06e0\u06d7\u06dc\u06d8\u06dc\u06e5\u06e0\u06e6\u06e7\u06e6\u06d8";
                                                            continue;
                                                        case 717123500:
                                                            state1 = "\u06d6\u06df\u06d9\u06d9\u06e5\u06e6\u06d8\u06e2\u06ec\u06d8\u06d8\u06d7\u06e7\u06ec\u06e1\u06e5\u06e0\u06e5\u06e5\u06db\u06e7\u06d8\u06e1\u06d8\u06e8\u06e6\u06e2\u06e8\u06da\u06dc\u06d8\u06d7\u06db\u06e6\u06d9\u06e6\u06d8\u06e6\u06da\u06e4\u06e1\u06e2\u06e5\u06d8\u06eb\u06d8\u06e2\u06e6\u06e2\u06eb\u06e1\u06d6\u06ec";
                                                            continue loop1;
                                                        default:
                                                            continue;
                                                    }
                                                }
                                            }
                                        case -1462845953:
                                            return;
                                        case -1439682712:
                                        // Both labels share one break, so either hash leads to the
                                        // same fixed state1 assignment after the switch.
                                        case -1184459088:
                                            break;
                                        case -1289822746:
                                            {
                                                // The focus request that also works in touch mode.
                                                // It reads dialog1, which must already be set.
                                                dialog1.actionLayout.requestFocusFromTouch();
                                                state1 = "\u06e4\u06e5\u06ec\u06eb\u06d8\u06df\u06e4\u06ec\u06db\u06e2\u06e5\u06d8\u06d7\u06e8\u06e8\u06d8\u06eb\u06eb\u06dc\u06db\u06db\u06dc\u06d8\u06e0\u06da\u06eb\u06e6\u06d9\u06ec\u06d8\u06e2\u06d7\u06e8\u06e0\u06d6\u06d8\u06e7\u06da\u06e5\u06d7\u06d8\u06d6\u06d8\u06d9\u06eb\u06e8\u06d8\u06eb\u06e2\u06e5\u06d8\u06db\u06e4\u06e0\u06d6\u06e0\u06e0\u06e0\u06d9\u06e5\u06d8";
                                                continue;
                                            }
                                        case -1193193945:
                                            // dialog is used only for the colour change. Once set,
                                            // both dialog and dialog1 refer to this dialog.
                                            dialog = outer;
                                            state1 = "\u06db\u06d8\u06e5\u06d8\u06e7\u06e2\u06e5\u06d8\u06d7\u06e7\u06dc\u06e5\u06e2\u06eb\u06dc\u06e5\u06d8\u06da\u06d7\u06d8\u06e5\u06e4\u06e5\u06d8\u06da\u06d6\u06d8\u06d8\u06d6\u06e1\u06e1\u06d8\u06eb\u06d9\u06e1\u06e7\u06dc\u06e1\u06e7\u06e1\u06d9";
                                            continue;
                                        case -338553220:
                                            // length reads current, so the case that loads current
                                            // has to come first. Both comparisons with 19 use this
                                            // value.
                                            length = current.length();
                                            state1 = "\u06eb\u06e8\u06df\u06e1\u06e0\u06e1\u06ec\u06e5\u06eb\u06d6\u06db\u06e4\u06e2\u06db\u06e4\u06d7\u06d9\u06df\u06e0\u06e0\u06d8\u06d8\u06e1\u06e6\u06d6\u06d8\u06da\u06eb\u06e2\u06e4\u06e0\u06d8\u06d8\u06e6\u06d7\u06d9\u06e5\u06d8\u06e6\u06d8\u06e2\u06e6\u06d6\u06da\u06e4\u06e8\u06d8\u06e4\u06ec\u06df\u06eb\u06db\u06eb\u06d7\u06e8\u06d9\u06da\u06dc\u06e1";
                                            continue;
                                        case -311156754:
                                            // Bright text marks a code being typed. showResult,
                                            // reset and onSubmit set it back to defaultColor.
                                            dialog.contentView.setTextColor(dialog.brightTextColor);
                                            state1 = "\u06d9\u06df\u06d6\u06e2\u06e2\u06d8\u06d8\u06e6\u06eb\u06d6\u06df\u06e7\u06e4\u06e4\u06d7\u06e7\u06eb\u06d9\u06d6\u06d8\u06d8\u06d6\u06e6\u06e2\u06e2\u06df\u06e2\u06da\u06ec\u06d7\u06d8\u06df\u06db\u06e8\u06db\u06eb\u06eb\u06e8\u06d8";
                                            continue;
                                        case -8575028:
                                            state1 = "\u06db\u06d8\u06d6\u06d8\u06d8\u06e0\u06e1\u06e2\u06e1\u06e0\u06df\u06e5\u06da\u06e4\u06e0\u06d9\u06e0\u06e8\u06e7\u06da\u06d8\u06d8\u06e1\u06d6\u06e2\u06d7\u06d8\u06d8\u06e6\u06ec\u06dc\u06d6\u06df\u06d8\u06d8\u06eb\u06e2\u06dc\u06d8\u06ec\u06db\u06e6\u06dc\u06e6\u06e1\u06d8\u06e7\u06e8\u06dc\u06d9\u06e5\u06e0\u06d8\u06e8\u06dc\u06d8\u06d7\u06da\u06d6";
                                            continue;
                                        case 850432880:
                                            {
                                                String state4 = "\u06e1\u06df\u06d6\u06d8\u06e7\u06df\u06e4\u06e4\u06eb\u06d6\u06d8\u06da\u06e8\u06ec\u06db\u06dc\u06e1\u06d8\u06ec\u06eb\u06d8\u06d8\u06e8\u06db\u06e1\u06d8\u06df\u06df\u06d7\u06e5\u06ec\u06da\u06da\u06e4\u06e8\u06d8\u06db\u06d9\u06e4\u06e4\u06d8\u06dc\u06e0\u06df\u06d8\u06d8\u06e8\u06e5\u06d6";
                                                loop7: while (true) {
                                                    // Second-level loop for the ready test. Each case
                                                    // advances state4 or hands a new state1 back to
                                                    // loop1.
                                                    switch (state4.hashCode() ^ 0xae54c1eb) {
                                                        case -1373395640:
                                                            state4 = "\u06e2\u06e5\u06d7\u06e0\u06df\u06e1\u06d6\u06e2\u06d6\u06d6\u06d7\u06e6\u06db\u06e8\u06eb\u06e7\u06d9\u06e8\u06d8\u06e4\u06e2\u06dc\u06d8\u06df\u06e8\u06e8\u06d8\u06df\u06e5\u06e5\u06d8\u06db\u06e8\u06e6\u06d9\u06e2\u06da\u06e1\u06da\u06e5\u06e6\u06d8\u06e1\u06e2\u06e8\u06d8\u06d8";
                                                            continue;
                                                        case -832049526:
                                                            state1 = "\u06df\u06ec\u06d9\u06e2\u06e4\u06d8\u06d7\u06d8\u06d7\u06e0\u06ec\u06eb\u06da\u06dc\u06d8\u06e8\u06d8\u06d8\u06d8\u06e0\u06ec\u06e7\u06d7\u06e1\u06e8\u06d8\u06d8\u06eb\u06e8\u06d8\u06da\u06ec\u06e5\u06d8\u06e8\u06e8\u06e5\u06e5\u06e6\u06e0\u06db\u06e4\u06d9\u06d9\u06dc\u06e5\u06d8";
                                                            continue loop1;
                                                        case -531801969:
                                                            state1 = "\u06eb\u06df\u06d8\u06d9\u06d9\u06db\u06da\u06da\u06d8\u06dc\u06d9\u06d7\u06db\u06e7\u06da\u06d7\u06e6\u06df\u06d8\u06eb\u06d7\u06d8\u06ec\u06eb\u06da\u06d6\u06d8\u06eb\u06e1\u06e2\u06e7\u06e7\u06d6\u06db\u06dc\u06eb\u06eb\u06d9\u06d7\u06e0\u06e5\u06dc";
                                                            continue loop1;
                                                        case 237663635:
                                                            {
                                                                String state5 = "\u06e8\u06e4\u06e4\u06d8\u06d9\u06d6\u06d6\u06e8\u06dc\u06d8\u06d9\u06d6\u06e4\u06e1\u06d8\u06d9\u06eb\u06e7\u06e6\u06d8\u06e8\u06da\u06db\u06dc\u06dc\u06e5\u06d8\u06d9\u06da\u06d8\u06d8\u06e6\u06e4\u06d6\u06d8\u06d9\u06e5\u06e8\u06df\u06db\u06e4\u06db\u06ec\u06e5\u06df\u06da\u06e1\u06d8";
                                                                while (true) {
                                                                    switch (state5.hashCode() ^ 0x26134e67) {
                                                                        case -2049368020:
                                                                            state4 = "\u06ec\u06dc\u06e1\u06d8\u06df\u06db\u06dc\u06e8\u06db\u06e5\u06d8\u06dc\u06d6\u06e5\u06e7\u06db\u06e4\u06e7\u06e8\u06dc\u06d8\u06ec\u06d8\u06e4\u06dc\u06da\u06e2\u06ec\u06da\u06d7\u06e5\u06e4\u06df\u06e4\u06e5\u06e7\u06d9\u06db\u06d8\u06eb\u06e7\u06e8\u06d8\u06e1\u06d7\u06e2\u06db\u06e5\u06d7\u06d9\u06e6\u06e5\u06d8";
                                                                            continue loop7;
                                                                        case -1843579679:
                                                                            state4 = "\u06e0\u06ec\u06d7\u06da\u06e6\u06ec\u06e8\u06da\u06e8\u06d8\u06e8\u06d8\u06da\u06d6\u06e0\u06e6\u06e7\u06dc\u06d8\u06e0\u06e5\u06ec\u06e5\u06e5\u06e1\u06e6\u06d7\u06e8\u06d9\u06e7\u06e6\u06d8";
                                                                            continue loop7;
                                                                        case 548181862:
                                                                            // ready true means the text is still the hint or a
                                                                            // message, and false means a code is in progress.
                                                                            // Each answer leads to a different state5.
                                                                            state5 = dialog1.ready
                                                                                    ? "\u06d9\u06e8\u06d6\u06d8\u06d9\u06d6\u06d8\u06db\u06e4\u06ec\u06e4\u06df\u06e7\u06e8\u06e1\u06e5\u06d8\u06da\u06db\u06d8\u06d8\u06e0\u06eb\u06d9\u06eb\u06df\u06e7\u06ec\u06e7\u06df\u06eb\u06e7\u06d8\u06da\u06dc\u06e2\u06ec\u06d9\u06e1\u06d8\u06e2\u06eb\u06e8\u06d8\u06e8\u06d6\u06e6\u06d8"
                                                                                    : "\u06e0\u06d6\u06d9\u06da\u06d9\u06db\u06df\u06d9\u06df\u06d6\u06da\u06da\u06d7\u06dc\u06e0\u06eb\u06d9\u06da\u06ec\u06e5\u06da\u06dc\u06d8\u06e5\u06e4\u06e1\u06d8\u06ec\u06e2\u06e5\u06e5\u06dc\u06e5\u06d8\u06db\u06e7\u06db\u06e8\u06e1\u06e1\u06d8\u06e0\u06e2\u06d6\u06d8\u06da\u06e5\u06d9\u06d6\u06e0\u06e1";
                                                                            continue;
                                                                        case 1221948679:
                                                                            state5 = "\u06dc\u06d7\u06d8\u06d8\u06e0\u06dc\u06e0\u06e1\u06df\u06d9\u06e8\u06eb\u06dc\u06d6\u06e0\u06e1\u06db\u06dc\u06e2\u06e4\u06d8\u06d8\u06d8\u06d6\u06e7\u06e7\u06d7\u06ec\u06e6\u06d8\u06db\u06e0\u06dc\u06d8\u06e6\u06ec\u06dc\u06d7\u06e4\u06e5\u06eb\u06d9\u06e5\u06e6\u06e6\u06e0\u06e6\u06da\u06d9\u06e5\u06d9\u06db";
                                                                            continue;
                                                                        default:
                                                                            continue;
                                                                    }
                                                                }
                                                            }
                                                        default:
                                                            continue;
                                                    }
                                                }
                                            }
                                        case 1055453460:
                                            // StringUtil.format is called with the text from
                                            // before this key and with count. Its result is stored
                                            // in text and written to contentView by another case,
                                            // so that write must come after this one.
                                            text = StringUtil.format(current, count);
                                            state1 = "\u06e7\u06d7\u06e2\u06e4\u06d6\u06e0\u06d9\u06da\u06d9\u06d7\u06e2\u06dc\u06e5\u06e7\u06db\u06e2\u06d7\u06ec\u06d6\u06df\u06e4\u06df\u06ec\u06e8\u06db\u06d7\u06e6\u06d7\u06e1\u06df\u06e2\u06e2\u06e6\u06d8\u06d8\u06e7\u06e6\u06e8\u06e5\u06e2\u06db\u06db\u06ec";
                                            continue;
                                        case 1091269930:
                                            state1 = "\u06ec\u06e7\u06e6\u06e0\u06e4\u06d6\u06d8\u06eb\u06d6\u06e2\u06e0\u06d8\u06e6\u06d8\u06e8\u06eb\u06e4\u06e7\u06e1\u06ec\u06e7\u06da\u06e6\u06d8\u06e2\u06e1\u06d6\u06d8\u06da\u06e7\u06eb\u06d6\u06e0\u06e7\u06e0\u06e8\u06e6\u06db\u06eb\u06e8\u06d8\u06e7\u06d8\u06e2\u06e0\u06db\u06da\u06e8\u06ec\u06da\u06da\u06e4\u06e2";
                                            continue;
                                        case 1310955210:
                                            // Writes the formatted text. text stays null until the
                                            // format case has run.
                                            dialog1.contentView.setText(text);
                                            state1 = "\u06e0\u06e2\u06d8\u06e2\u06e7\u06dc\u06e4\u06e8\u06e1\u06dc\u06d8\u06e5\u06da\u06e1\u06d8\u06e8\u06ec\u06d9\u06d8\u06e2\u06dc\u06e4\u06e4\u06dc\u06d8\u06d8\u06d7\u06d8\u06e0\u06d9\u06e7\u06d9\u06db\u06e6\u06e6\u06d6\u06dc\u06df\u06e1\u06e0\u06e5\u06d8\u06ec";
                                            continue;
                                        case 2008442116:
                                            // From here on, onClick treats the text as a typed
                                            // code, and once it is MAX digits long the next click
                                            // sends it.
                                            dialog1.ready = false;
                                            state1 = "\u06e8\u06e4\u06e5\u06e1\u06d8\u06ec\u06e2\u06eb\u06d9\u06e2\u06d7\u06d6\u06e4\u06e0\u06d6\u06d9\u06d9\u06d7\u06d6\u06e8\u06ec\u06db\u06d6\u06e1\u06e5\u06da\u06db\u06dc\u06db\u06e2\u06db\u06e4\u06d8\u06e8\u06dc\u06e5\u06dc\u06e6\u06d6\u06e1\u06e7\u06d8\u06e8\u06db\u06e5\u06d8\u06ec\u06e7\u06e7\u06e4\u06ec\u06d6\u06d8\u06d9\u06e8\u06d6\u06d8";
                                            continue;
                                        case 2009686071:
                                            // dialog1 is the local that most cases read. It stays
                                            // null until this runs.
                                            dialog1 = outer;
                                            state1 = "\u06df\u06d8\u06d6\u06d8\u06e8\u06d7\u06e6\u06e1\u06d8\u06d7\u06d8\u06e5\u06d6\u06d8\u06eb\u06d8\u06e8\u06d8\u06d9\u06e7\u06e8\u06d8\u06e8\u06dc\u06e8\u06ec\u06e8\u06db\u06e0\u06e1\u06ec\u06e2\u06e4";
                                            continue;
                                        default:
                                            continue;
                                    }
                                    // Reached after break or break loop2 inside the switch,
                                    // including the break shared by the two case labels. It sets
                                    // the state that continues after them.
                                    state1 = "\u06e4\u06e5\u06ec\u06eb\u06d8\u06df\u06e4\u06ec\u06db\u06e2\u06e5\u06d8\u06d7\u06e8\u06e8\u06d8\u06eb\u06eb\u06dc\u06db\u06db\u06dc\u06d8\u06e0\u06da\u06eb\u06e6\u06d9\u06ec\u06d8\u06e2\u06d7\u06e8\u06e0\u06d6\u06d8\u06e7\u06da\u06e5\u06d7\u06d8\u06d6\u06d8\u06d9\u06eb\u06e8\u06d8\u06eb\u06e2\u06e5\u06d8\u06db\u06e4\u06e0\u06d6\u06e0\u06e0\u06e0\u06d9\u06e5\u06d8";
                                }
                            }

                            // Only advances its state and then returns. It writes no field and
                            // calls no view, so a cancel from the board leaves the text and ready
                            // as they were.
                            @Override
                            public void onCancel() {
                                String state = "\u06e8\u06eb\u06e2\u06e6\u06ec\u06df\u06e7\u06e4\u06e8\u06e5\u06ec\u06e5\u06d8\u06e5\u06da\u06e7\u06e2\u06d6\u06df\u06d6\u06e1\u06d7\u06da\u06ec\u06e5\u06e2\u06eb\u06e6\u06d8\u06e2\u06d9\u06e2\u06d8\u06e7\u06db\u06d6\u06d9\u06db";
                                while (true) {
                                    switch (state.hashCode() ^ 0x279 ^ 0xe2 ^ 0x5d ^ 0xab1e7f89) {
                                        case 1715370722:
                                            return;
                                        case 1891651102:
                                            state = "\u06e5\u06e4\u06d8\u06db\u06e8\u06eb\u06d7\u06df\u06e2\u06ec\u06e1\u06d8\u06e0\u06e4\u06e1\u06d8\u06e6\u06d8\u06e7\u06d8\u06e1\u06e7\u06db\u06e1\u06d6\u06d6\u06e2\u06e8\u06e6\u06d8\u06df\u06e7\u06e5";
                                            continue;
                                        default:
                                            continue;
                                    }
                                }
                            }

                            // Moves focus to the board layout of the dialog's view. It takes outer
                            // as an ActivateBaseFragment, casts its view field to ActivateView,
                            // checks that the result is not null, and calls requestFocus and
                            // requestFocusFromTouch on boardLayout. The only value it returns is
                            // true. The cast throws ClassCastException if view holds another type,
                            // and activateView must be set before the boardLayout cases run.
                            @Override
                            public boolean onFocusBoard() {
                                String state1 = "\u06ec\u06d6\u06e6\u06db\u06e2\u06d9\u06e6\u06d8\u06ec\u06e4\u06e1\u06d8\u06d8\u06d8\u06d8\u06e0\u06da\u06d9\u06e8\u06d8\u06e4\u06e4\u06e1\u06d8\u06df\u06d9\u06d6\u06db\u06d7\u06d6\u06e5\u06e8\u06d8\u06ec\u06e0\u06e5\u06d8\u06db\u06da\u06d6\u06d8\u06e0\u06d6\u06e8\u06da\u06e4\u06e2\u06df\u06e4\u06df\u06e2\u06d6\u06eb\u06ec\u06ec\u06df\u06e2\u06e0";
                                ActivateView activateView = null;
                                ActivateBaseFragment base = null;
                                loop1: while (true) {
                                    switch (state1.hashCode() ^ 0x1c8 ^ 0x137 ^ 0x15e ^ 0x6d5df508) {
                                        case -1396417367:
                                            state1 = "\u06df\u06d9\u06e6\u06eb\u06e1\u06d6\u06d8\u06e5\u06d6\u06e7\u06df\u06e8\u06e8\u06e4\u06e4\u06ec\u06dc\u06e5\u06e1\u06d8\u06db\u06e5\u06ec\u06eb\u06e6\u06d8\u06e0\u06e8\u06da\u06e6\u06e6\u06e7\u06e0\u06dc\u06db\u06d8\u06e8\u06eb\u06d8\u06da\u06d9\u06e6\u06e1\u06df";
                                            continue;
                                        case -308530684:
                                            {
                                                // getClass on a null reference throws
                                                // NullPointerException, so a null view fails at this
                                                // step.
                                                activateView.getClass();
                                                state1 = "\u06d6\u06e2\u06d7\u06e5\u06e2\u06e1\u06e4\u06da\u06e4\u06e4\u06e2\u06e0\u06d8\u06da\u06db\u06ec\u06e2\u06e5\u06d8\u06e4\u06dc\u06d7\u06e6\u06e0\u06e2\u06e2\u06e7\u06e5\u06e4\u06e8\u06db\u06ec\u06d6\u06e8\u06d8\u06d6\u06d7\u06d8\u06d8";
                                                continue;
                                            }
                                        case 94813005:
                                            return true;
                                        case 396135513:
                                            {
                                                // Takes focus even in touch mode. It reads
                                                // activateView, so the cast case must come first.
                                                activateView.boardLayout.requestFocusFromTouch();
                                                state1 = "\u06e8\u06df\u06d9\u06d8\u06da\u06d6\u06d8\u06dc\u06df\u06db\u06df\u06da\u06dc\u06e4\u06e5\u06d8\u06df\u06d9\u06e8\u06e2\u06e5\u06d8\u06d8\u06dc\u06df\u06e5\u06d8\u06d8\u06eb\u06e5\u06e5\u06e2\u06d6\u06e4\u06ec\u06dc\u06e6\u06dc";
                                                continue;
                                            }
                                        case 480476817:
                                            // base is typed as the base class so that its view
                                            // field can be read in the cast case.
                                            base = outer;
                                            state1 = "\u06e8\u06e2\u06e2\u06ec\u06e8\u06dc\u06d8\u06e4\u06e4\u06da\u06ec\u06eb\u06e1\u06d8\u06e4\u06da\u06e5\u06e6\u06e8\u06e8\u06d8\u06e0\u06d9\u06e2\u06e0\u06e8\u06df\u06d9\u06e4\u06d6\u06d8\u06d6\u06e2\u06eb";
                                            continue;
                                        case 1391147865:
                                            {
                                                String state2 = "\u06e1\u06db\u06e1\u06e1\u06d9\u06eb\u06e2\u06eb\u06e6\u06d9\u06e2\u06e5\u06db\u06ec\u06e6\u06dc\u06eb\u06e5\u06d8\u06db\u06d6\u06e1\u06da\u06d7\u06e8\u06d8\u06dc\u06d9\u06d6\u06db\u06d7\u06e8\u06e4\u06e8\u06d6\u06e1\u06e6\u06d6\u06e2\u06da\u06d6\u06d8\u06e7\u06da\u06dc";
                                                loop2: while (true) {
                                                    // Second-level loop around the instanceof test. Its
                                                    // cases either advance state2 or set state1 and
                                                    // continue loop1.
                                                    switch (state2.hashCode() ^ 0xd90c6392) {
                                                        case -2068346652:
                                                            {
                                                                String state3 = "\u06dc\u06e4\u06d7\u06dc\u06d9\u06ec\u06e2\u06e5\u06e4\u06d9\u06d9\u06e8\u06e2\u06e1\u06d8\u06d6\u06d8\u06e2\u06e6\u06ec\u06d7\u06df\u06d8\u06e6\u06d8\u06d9\u06d8\u06da\u06e8\u06e1\u06ec\u06e0\u06e4\u06e6\u06eb\u06e4\u06eb\u06e4\u06ec\u06db\u06da\u06d6\u06eb\u06d9\u06da\u06e0\u06e2\u06d6\u06d8\u06e5\u06dc\u06d6\u06d8\u06ec\u06e6\u06d6";
                                                                while (true) {
                                                                    switch (state3.hashCode() ^ 0x30d1ed50) {
                                                                        case -1044924466:
                                                                            state2 = "\u06dc\u06e5\u06da\u06e2\u06dc\u06ec\u06da\u06d7\u06e1\u06d8\u06db\u06e7\u06e5\u06e7\u06eb\u06e5\u06ec\u06e4\u06e4\u06db\u06d9\u06e4\u06ec\u06e8\u06d9\u06eb\u06e8\u06e6\u06df\u06e4\u06ec\u06e1\u06e5\u06e7\u06e0\u06d6\u06df\u06d9\u06da\u06e6\u06ec\u06db\u06e1\u06d8";
                                                                            continue loop2;
                                                                        case -798681092:
                                                                            // base holds outer. The instanceof result picks the
                                                                            // next state3 string.
                                                                            state3 = base instanceof ActivateDialog
                                                                                    ? "\u06e8\u06da\u06dc\u06e1\u06e0\u06ec\u06d8\u06d6\u06e5\u06d8\u06e1\u06d9\u06e2\u06e6\u06db\u06e6\u06d8\u06e5\u06e7\u06e6\u06d8\u06ec\u06df\u06e5\u06eb\u06e6\u06e7\u06d8\u06e5\u06d9\u06d6\u06e5\u06e4\u06d8\u06e5\u06d7\u06e4\u06e7\u06e6\u06db"
                                                                                    : "\u06e5\u06db\u06dc\u06ec\u06e1\u06e8\u06dc\u06ec\u06e6\u06d8\u06d9\u06d9\u06d7\u06eb\u06db\u06e8\u06d8\u06d6\u06d8\u06d8\u06db\u06db\u06e7\u06d8\u06dc\u06d8\u06df\u06db\u06d8\u06dc\u06d6\u06d6\u06d7\u06e8\u06d6\u06e6\u06e5\u06da\u06db\u06e2\u06e4\u06d6\u06e1\u06d8\u06d8";
                                                                            continue;
                                                                        case 636304711:
                                                                            state2 = "\u06db\u06e5\u06d7\u06dc\u06e8\u06ec\u06da\u06e6\u06d8\u06d8\u06eb\u06e1\u06e7\u06e0\u06df\u06d9\u06d7\u06dc\u06df\u06dc\u06e5\u06e5\u06d6\u06d8\u06da\u06da\u06e4\u06e0\u06e5\u06e1\u06d8\u06d6\u06da\u06e7\u06e1\u06d6\u06e8\u06d8\u06e0\u06da\u06da\u06e5\u06d8\u06d9\u06da\u06d6\u06df\u06d8\u06e6\u06d9";
                                                                            continue loop2;
                                                                        case 820823006:
                                                                            state3 = "\u06e2\u06d6\u06d6\u06e6\u06e0\u06e8\u06d8\u06df\u06d9\u06da\u06da\u06e6\u06d6\u06d8\u06eb\u06dc\u06e5\u06d8\u06db\u06e1\u06e8\u06da\u06dc\u06dc\u06d6\u06d7\u06e5\u06d8\u06d6\u06e4\u06eb\u06db\u06e6\u06d8\u06d8\u06e1\u06d9\u06db\u06d7\u06e8\u06dc";
                                                                            continue;
                                                                        default:
                                                                            continue;
                                                                    }
                                                                }
                                                            }
                                                        case -30326957:
                                                            state2 = "\u06d7\u06db\u06d9\u06dc\u06d8\u06e7\u06d8\u06df\u06df\u06d9\u06d7\u06dc\u06e7\u06dc\u06d7\u06db\u06d6\u06eb\u06da\u06e2\u06d7\u06ec\u06e8\u06e0\u06e6\u06d6\u06e7\u06e4\u06e0\u06e1\u06d7\u06e5\u06e7\u06eb\u06db\u06d6\u06d8\u06dc\u06df\u06da\u06e1\u06db\u06e0\u06e8\u06e2\u06d8\u06e7\u06e8\u06d6";
                                                            continue;
                                                        case 960547318:
                                                            state1 = "\u06e8\u06d7\u06e4\u06db\u06e8\u06d7\u06e4\u06e4\u06d9\u06dc\u06e1\u06d8\u06e0\u06ec\u06e1\u06d8\u06eb\u06d8\u06dc\u06e7\u06e6\u06e5\u06df\u06e1\u06e6\u06d8\u06e5\u06e7\u06e5\u06e1\u06e1\u06e8\u06d8\u06d7\u06e1\u06e1\u06d8\u06d8\u06e2\u06d8\u06df\u06e4\u06d8\u06d8\u06e4\u06e6\u06d9\u06d7\u06d9\u06ec\u06dc\u06d8\u06df";
                                                            continue loop1;
                                                        case 1645613776:
                                                            state1 = "\u06e8\u06df\u06d9\u06d8\u06da\u06d6\u06d8\u06dc\u06df\u06db\u06df\u06da\u06dc\u06e4\u06e5\u06d8\u06df\u06d9\u06e8\u06e2\u06e5\u06d8\u06d8\u06dc\u06df\u06e5\u06d8\u06d8\u06eb\u06e5\u06e5\u06e2\u06d6\u06e4\u06ec\u06dc\u06e6\u06dc";
                                                            continue loop1;
                                                        default:
                                                            continue;
                                                    }
                                                }
                                            }
                                        case 2047406941:
                                            {
                                                // The plain focus request on boardLayout. It needs
                                                // activateView from the cast case.
                                                activateView.boardLayout.requestFocus();
                                                state1 = "\u06da\u06e2\u06e5\u06df\u06dc\u06e5\u06e2\u06ec\u06e7\u06ec\u06d7\u06d6\u06d8\u06e4\u06d6\u06dc\u06e5\u06d6\u06e7\u06d8\u06d6\u06d8\u06e5\u06e0\u06da\u06d6\u06d8\u06e1\u06eb\u06e1\u06da\u06eb\u06eb\u06eb\u06e6\u06e6\u06e5\u06e7\u06e8";
                                                continue;
                                            }
                                        case 2084268442:
                                            // view is the base class's field. The cast gives
                                            // access to boardLayout, which the two focus cases
                                            // use.
                                            activateView = (ActivateView) base.view;
                                            state1 = "\u06dc\u06e8\u06e0\u06e2\u06e8\u06d6\u06d8\u06da\u06e1\u06dc\u06d8\u06d7\u06dc\u06e6\u06d8\u06e6\u06e2\u06e4\u06e5\u06e2\u06dc\u06e5\u06d8\u06dc\u06d8\u06d9\u06eb\u06e5\u06d8\u06e6\u06e2\u06d7\u06ec\u06e0\u06db";
                                            continue;
                                        default:
                                            continue;
                                    }
                                }
                            }

                            // Its only return gives true. It reads no field, so the answer does
                            // not depend on ready or on the text shown.
                            @Override
                            public boolean canInput() {
                                String state = "\u06e6\u06e5\u06e8\u06d8\u06e1\u06d7\u06db\u06d6\u06e7\u06e2\u06e0\u06e6\u06e4\u06da\u06e5\u06d7\u06d7\u06e5\u06df\u06e6\u06df\u06dc\u06e8\u06dc\u06d7\u06dc\u06e1\u06ec\u06e0\u06e8\u06da\u06ec\u06e5\u06d8\u06e5\u06e0\u06d8\u06e2\u06e6\u06d7\u06e8\u06e7\u06e8\u06da\u06d8\u06dc\u06e0\u06e4";
                                while (true) {
                                    switch (state.hashCode() ^ 0xb8 ^ 0x98 ^ 0x34 ^ 0xb7fc1643) {
                                        case -2017596441:
                                            return true;
                                        case -1018931156:
                                            state = "\u06e4\u06eb\u06e1\u06eb\u06e7\u06df\u06e5\u06e1\u06e7\u06d8\u06da\u06ec\u06e0\u06d8\u06e6\u06e5\u06d8\u06e8\u06e8\u06d8\u06d8\u06e2\u06e2\u06e2\u06e8\u06e1\u06e2\u06ec\u06eb\u06e7\u06d7\u06e6\u06d6\u06d8\u06e7\u06e8\u06e2\u06e0\u06e8\u06db\u06d9\u06d9\u06dc\u06d8\u06d7\u06e7\u06e7\u06d7\u06db\u06d6\u06e2\u06d7\u06eb\u06e0\u06eb\u06df\u06e6\u06da\u06dc\u06d8";
                                            continue;
                                        default:
                                            continue;
                                    }
                                }
                            }

                            // Restores the idle screen. It sets ready to true, shows
                            // activationHint in defaultColor, and tests ready along the way.
                            // dialog starts null, so the case assigning outer must run before the
                            // cases that read it. It sends nothing; onClick is the only method
                            // that calls ActivationApi.
                            @Override
                            public void onSubmit() {
                                ActivateDialog dialog = null;
                                String state1 = "\u06eb\u06e7\u06e5\u06db\u06e8\u06ec\u06e6\u06e5\u06e4\u06e0\u06e2\u06ec\u06e8\u06e6\u06e7\u06e8\u06e6\u06d8\u06eb\u06e0\u06d9\u06e2\u06e5\u06d7\u06dc\u06da\u06eb\u06df\u06e4\u06e0";
                                loop1: while (true) {
                                    switch (state1.hashCode() ^ 0x109 ^ 0x1c9 ^ 0x218 ^ 0xc75d111) {
                                        case -1831411254:
                                            dialog = outer;
                                            state1 = "\u06e1\u06d6\u06df\u06e5\u06e7\u06e2\u06da\u06df\u06e5\u06d8\u06d6\u06e6\u06e8\u06d8\u06e6\u06e1\u06d8\u06ec\u06dc\u06db\u06df\u06e0\u06eb\u06e4\u06db\u06e7\u06d6\u06e1\u06d6\u06d8\u06d6\u06dc\u06d9";
                                            continue;
                                        case -819081311:
                                            // After this, onClick will not send the text, and a
                                            // later key is handled as the start of a new code.
                                            dialog.ready = true;
                                            state1 = "\u06eb\u06ec\u06da\u06e1\u06e6\u06e7\u06d8\u06eb\u06e4\u06e8\u06d8\u06d7\u06d7\u06dc\u06d8\u06e6\u06e7\u06dc\u06ec\u06e0\u06e7\u06d7\u06e0\u06eb\u06ec\u06e1\u06e7\u06d8\u06d8\u06e8\u06e6\u06d6\u06db\u06e4\u06dc\u06d7\u06e0\u06d9\u06dc\u06df\u06e6\u06e4\u06e8\u06d8\u06eb\u06e1\u06e5\u06e8\u06da\u06d8\u06d8\u06e1\u06eb\u06e2\u06df\u06df\u06da\u06e4\u06d6";
                                            continue;
                                        case -548689578:
                                            return;
                                        case -310984819:
                                            {
                                                String state2 = "\u06d6\u06ec\u06e8\u06d8\u06ec\u06d8\u06e4\u06da\u06e6\u06eb\u06ec\u06e8\u06d8\u06e2\u06e6\u06e0\u06da\u06e7\u06d7\u06d6\u06e5\u06df\u06e4\u06df\u06e8\u06d8\u06e8\u06da\u06d8\u06d6\u06e8\u06e7\u06d8\u06db\u06e6\u06e8\u06e5\u06e1\u06d8";
                                                loop2: while (true) {
                                                    // Second-level loop around the ready test. Its cases
                                                    // advance state2 or set state1 and continue loop1.
                                                    switch (state2.hashCode() ^ 0x40e6e50) {
                                                        case -733837374:
                                                            state2 = "\u06e8\u06e2\u06df\u06df\u06e0\u06e6\u06d8\u06df\u06d8\u06e1\u06d8\u06e0\u06e4\u06df\u06db\u06e8\u06db\u06df\u06e1\u06d8\u06e8\u06d7\u06e6\u06e8\u06da\u06d8\u06d8\u06db\u06e0\u06e1\u06e1\u06e1\u06d8\u06da\u06db\u06da\u06e5\u06e7\u06d6";
                                                            continue;
                                                        case 82787450:
                                                            {
                                                                String state3 = "\u06e5\u06ec\u06e5\u06d8\u06eb\u06d7\u06e8\u06d8\u06ec\u06dc\u06da\u06db\u06eb\u06ec\u06e0\u06d8\u06e7\u06d8\u06e1\u06d8\u06e2\u06e5\u06e6\u06db\u06da\u06e8\u06df\u06d9\u06e6\u06e7\u06d9\u06e7\u06d8\u06d8";
                                                                while (true) {
                                                                    switch (state3.hashCode() ^ 0x9955e077) {
                                                                        case -2048207551:
                                                                            state2 = "\u06e2\u06e5\u06ec\u06e6\u06df\u06da\u06ec\u06d6\u06e8\u06d8\u06e5\u06e7\u06e7\u06e2\u06e5\u06db\u06e1\u06e6\u06e7\u06d8\u06eb\u06ec\u06e1\u06e7\u06db\u06e0\u06d7\u06da\u06d9\u06e0\u06e7\u06d8\u06d8\u06e6\u06d6\u06db\u06e6\u06d8\u06e5\u06df\u06e7\u06d6\u06e7\u06e0\u06eb\u06d9\u06e7\u06e6\u06db\u06d7";
                                                                            continue loop2;
                                                                        case 181182492:
                                                                            state3 = "\u06db\u06dc\u06e1\u06e7\u06dc\u06dc\u06d8\u06e1\u06e2\u06e5\u06d8\u06e8\u06e1\u06d7\u06d8\u06e8\u06e5\u06dc\u06e2\u06dc\u06e4\u06d7\u06da\u06e8\u06d9\u06dc\u06dc\u06e0\u06e2\u06e5\u06eb\u06e8\u06d8";
                                                                            continue;
                                                                        case 1624196608:
                                                                            // !dialog.ready is true while a typed code is shown.
                                                                            // The result chooses the next state3.
                                                                            state3 = !dialog.ready
                                                                                    ? "\u06d9\u06e2\u06ec\u06d7\u06df\u06d6\u06d8\u06e6\u06e2\u06db\u06e0\u06e2\u06dc\u06d8\u06d7\u06e8\u06ec\u06e6\u06dc\u06da\u06e8\u06ec\u06e8\u06d8\u06df\u06da\u06e5\u06da\u06dc\u06e6\u06e5\u06d9\u06d6\u06e6\u06d6\u06e4\u06e4\u06dc\u06e8\u06e2\u06d8\u06d8"
                                                                                    : "\u06dc\u06e0\u06e1\u06e4\u06d7\u06dc\u06d8\u06e4\u06d6\u06e7\u06da\u06e7\u06d9\u06db\u06e5\u06eb\u06e0\u06e7\u06e8\u06d8\u06e5\u06dc\u06e2\u06df\u06dc\u06d7\u06e4\u06d8\u06e8\u06d8\u06d9\u06e8\u06e4\u06e8\u06eb\u06e4\u06e8\u06eb\u06e0\u06da\u06e0\u06e5\u06d8\u06e1\u06dc\u06d8\u06d8\u06d7\u06e5\u06e8\u06e7\u06d7\u06d6\u06d7\u06df\u06d7\u06d7\u06eb\u06e6";
                                                                            continue;
                                                                        case 2013512923:
                                                                            state2 = "\u06d6\u06eb\u06e5\u06d7\u06e1\u06e6\u06d6\u06d8\u06d7\u06e0\u06e6\u06d8\u06ec\u06d7\u06dc\u06e8\u06d6\u06da\u06da\u06e8\u06e6\u06e7\u06d9\u06e1\u06d7\u06e1\u06d8\u06e6\u06e4\u06db";
                                                                            continue loop2;
                                                                        default:
                                                                            continue;
                                                                    }
                                                                }
                                                            }
                                                        case 443097493:
                                                            state1 = "\u06e4\u06da\u06db\u06d8\u06df\u06d9\u06e1\u06d9\u06d8\u06d7\u06e6\u06d6\u06e0\u06e6\u06e1\u06ec\u06e5\u06d9\u06dc\u06d8\u06e7\u06dc\u06d8\u06d8\u06e2\u06da\u06e1\u06d8\u06d8\u06e5\u06d6\u06d8";
                                                            continue loop1;
                                                        case 1149027226:
                                                            state1 = "\u06db\u06e2\u06e1\u06d8\u06dc\u06e0\u06d8\u06d7\u06e8\u06dc\u06d6\u06db\u06e1\u06d7\u06e8\u06d6\u06d8\u06e2\u06ec\u06db\u06d7\u06dc\u06eb\u06e6\u06d8\u06dc\u06e7\u06ec\u06e2\u06d8\u06d8\u06d8\u06ec\u06e1\u06e4\u06da\u06e7\u06e8\u06eb\u06dc\u06d8\u06e0\u06db\u06df";
                                                            continue loop1;
                                                        default:
                                                            continue;
                                                    }
                                                }
                                            }
                                        case 1921656675:
                                            state1 = "\u06ec\u06db\u06e1\u06d8\u06dc\u06e7\u06d6\u06e4\u06e5\u06dc\u06d8\u06e5\u06d8\u06d6\u06d8\u06d7\u06e4\u06e1\u06d8\u06da\u06d9\u06e7\u06d7\u06d8\u06dc\u06df\u06e8\u06df\u06e1\u06db\u06d8\u06d8\u06db\u06df\u06e2\u06e8\u06d9\u06db\u06e8\u06d6\u06e7\u06db\u06e0\u06da\u06e6\u06d8\u06e2\u06d6\u06e7\u06d9\u06d7\u06d8";
                                            continue;
                                        case 1933570754:
                                            // The typed digits are replaced by the hint, so any
                                            // partial code is lost.
                                            dialog.contentView.setText(dialog.activationHint);
                                            state1 = "\u06e5\u06db\u06d7\u06e1\u06d6\u06da\u06d8\u06e0\u06eb\u06d6\u06d7\u06e4\u06e5\u06eb\u06dc\u06d8\u06e8\u06d9\u06d7\u06e6\u06e1\u06e8\u06e8\u06e1\u06dc\u06d8\u06e4\u06d9\u06dc\u06e4\u06df\u06d9";
                                            continue;
                                        case 1968007280:
                                            // Undoes the bright colour set while typing.
                                            dialog.contentView.setTextColor(dialog.defaultColor);
                                            state1 = "\u06db\u06e2\u06e1\u06d8\u06dc\u06e0\u06d8\u06d7\u06e8\u06dc\u06d6\u06db\u06e1\u06d7\u06e8\u06d6\u06d8\u06e2\u06ec\u06db\u06d7\u06dc\u06eb\u06e6\u06d8\u06dc\u06e7\u06ec\u06e2\u06d8\u06d8\u06d8\u06ec\u06e1\u06e4\u06da\u06e7\u06e8\u06eb\u06dc\u06d8\u06e0\u06db\u06df";
                                            continue;
                                        default:
                                            continue;
                                    }
                                }
                            }
                        };
                        // Moves setupBoard to its next state once the listener is installed;
                        // continue goes back to the outer switch.
                        state = "\u06d6\u06e6\u06e8\u06d8\u06e1\u06df\u06d8\u06d8\u06ec\u06d8\u06e5\u06ec\u06e2\u06eb\u06dc\u06db\u06d6\u06d6\u06df\u06df\u06e7\u06e5\u06d8\u06d8\u06eb\u06e1\u06d6\u06d8\u06e2\u06e0\u06e1\u06e5\u06ec\u06d7\u06d8\u06d8\u06e2\u06db\u06dc\u06e8\u06d6\u06e7\u06d8\u06e7\u06e8\u06d6\u06ec\u06dc\u06dc\u06d8\u06d8\u06d8\u06e5";
                        continue;
                    }
                case -1450698572:
                    // The board's focus changes reach onFocusChange, which changes nothing for
                    // them because it only acts on actionLayout.
                    numberBoard.setOnFocusChangeListener(this);
                    state = "\u06e6\u06e6\u06dc\u06eb\u06e5\u06e5\u06d8\u06eb\u06d9\u06e8\u06d8\u06e6\u06d8\u06d8\u06e4\u06d7\u06eb\u06e7\u06db\u06e2\u06eb\u06df\u06e2\u06dc\u06d6\u06d8\u06d6\u06da\u06dc\u06ec\u06e8\u06dc\u06d8";
                    continue;
                case -650571801:
                    // Clicks on the action button reach onClick, which sends a full code or shows
                    // the hint.
                    actionLayout.setOnClickListener(this);
                    state = "\u06d6\u06e6\u06dc\u06e8\u06eb\u06da\u06ec\u06dc\u06e6\u06dc\u06e4\u06d8\u06e5\u06d9\u06e6\u06e7\u06d9\u06d9\u06ec\u06e8\u06e7\u06d8\u06d9\u06da\u06ec\u06ec\u06eb\u06e7\u06e6\u06da\u06ec\u06d6\u06e8\u06d8\u06df\u06e0\u06e6\u06d8\u06e8\u06db\u06eb\u06d9\u06d7\u06dc\u06d8\u06df\u06e5\u06da\u06e4\u06e8\u06dc\u06d8";
                    continue;
                case 440193394:
                    state = "\u06db\u06e6\u06d8\u06e0\u06d7\u06e2\u06dc\u06e1\u06e5\u06d8\u06e8\u06e7\u06db\u06eb\u06e4\u06e8\u06da\u06eb\u06e0\u06db\u06ec\u06e6\u06d8\u06d6\u06e6\u06e1\u06d8\u06e8\u06e8\u06eb\u06e5\u06e1\u06eb\u06e6\u06d7\u06d9\u06d8\u06d7\u06ec\u06d6\u06d7\u06e7\u06dc\u06d6\u06d6\u06d8\u06d8\u06e7\u06e7\u06d8\u06db\u06e1\u06d8\u06e2\u06db\u06da\u06df\u06d9\u06d6\u06d8";
                    continue;
                case 954255929:
                    // Needs both board and adapter, which their own cases must set first.
                    board.setAdapter(adapter);
                    state = "\u06ec\u06e5\u06d8\u06da\u06ec\u06d9\u06e0\u06e2\u06e5\u06d8\u06e8\u06d6\u06e8\u06d8\u06e6\u06d6\u06e2\u06da\u06dc\u06dc\u06d8\u06eb\u06d9\u06db\u06db\u06db\u06d7\u06da\u06da\u06d6\u06d8\u06eb\u06e1\u06e7\u06ec\u06e4\u06dc\u06e6\u06e1\u06d8\u06d8\u06df\u06d9\u06d7\u06eb\u06da\u06e1\u06e1\u06e2\u06e0\u06eb\u06e1\u06e1\u06e4\u06ec\u06d9\u06d7\u06e4";
                    continue;
                case 1140963245:
                    // Each run of setupBoard builds a new adapter and a new listener object, and
                    // the keyListener field is overwritten with the new listener.
                    adapter = new NumberBoardView.KeyAdapter(context);
                    state = "\u06e8\u06e8\u06d8\u06d8\u06d7\u06d6\u06e0\u06e1\u06df\u06e5\u06e5\u06e4\u06e6\u06ec\u06e8\u06e8\u06db\u06d6\u06d9\u06d8\u06d8\u06d8\u06d7\u06e8\u06e6\u06d8\u06df\u06e7\u06e1\u06d6\u06d8\u06db\u06d8\u06e4\u06e6\u06d6\u06dc\u06e8\u06d8\u06db\u06df\u06d6\u06e1\u06e4\u06d6";
                    continue;
                case 1402139960:
                    // Lets onFocusChange recolour actionText when the button gains or loses focus.
                    actionLayout.setOnFocusChangeListener(this);
                    state = "\u06e0\u06d9\u06d9\u06e2\u06da\u06e6\u06d8\u06d9\u06df\u06eb\u06db\u06e1\u06dc\u06e7\u06da\u06dc\u06e0\u06e8\u06e6\u06e7\u06e0\u06d9\u06dc\u06d6\u06d9\u06df\u06eb\u06e6\u06d8\u06e5\u06e7\u06d8";
                    continue;
                case 1651856765:
                    // Passes 4 to setSelection on board, so board must be set first.
                    board.setSelection(4);
                    state = "\u06df\u06dc\u06e6\u06e4\u06dc\u06e8\u06d8\u06e7\u06e2\u06d7\u06eb\u06ec\u06e6\u06d8\u06e1\u06e0\u06e7\u06d6\u06e7\u06da\u06d9\u06d9\u06e6\u06d6\u06d6\u06dc\u06db\u06e6\u06e2\u06d8\u06d6\u06e2\u06d6\u06e0\u06e6\u06e6\u06d8\u06db\u06e7\u06e4\u06e6\u06e8\u06d8";
                    continue;
                case 2112717626:
                    // board is a local copy of numberBoard, which findViews must already have set.
                    // The other board cases read this copy.
                    board = numberBoard;
                    state = "\u06db\u06da\u06d6\u06e0\u06e2\u06e5\u06d9\u06e0\u06e6\u06da\u06e1\u06d7\u06e6\u06e0\u06e5\u06e2\u06e6\u06d9\u06db\u06e8\u06e1\u06d7\u06e7\u06d7\u06d7\u06eb\u06d7\u06e4\u06d8\u06ec\u06d7\u06e0\u06e0\u06e2\u06d8";
                    continue;
                // An unmatched hash loops with the same state forever, so every state string in
                // setupBoard must match a case label.
                default:
                    continue;
            }
        }
    }
}
