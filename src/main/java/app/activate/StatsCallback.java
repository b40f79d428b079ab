/*
 * Forwards activation callbacks to a ScanQrActivateView, writing its fields directly and using its
 * mainHandler and context. onSuccess and onComplete both clear resultPosted, cancel one pending
 * runnable on the main handler, log an analytics event and clear the scanning flag; onComplete
 * also posts a ListenerNotifyTask for the view's listener. onResult and onStart run string-keyed
 * switch loops, so the steps they take depend on which cases those state values reach.
 */
package app.activate;

import android.content.Context;
import android.os.Handler;

import com.umeng.analytics.MobclickAgent;

/**
 * 激活回调，上报回调状态
 */
public class StatsCallback implements ActivateCallback {

    /**
     * The view whose flags, handler, context and listener every callback reads or writes.
     */
    private final ScanQrActivateView view;

    public StatsCallback(ScanQrActivateView view) {
        this.view = view;
    }

    /**
     * Loops on a switch over a value derived from a state string until a case returns. Each case
     * either acts or picks the next state. The acting cases pass result to the view's onResult and
     * clear the scanning flag.
     */
    @Override
    public void onResult(int result) {
        // Each pass hashes this state, applies the XOR mask and dispatches; only the listed cases
        // change the state, and the single return case ends the loop.
        String state = "\u06dc\u06d8\u06e5\u06d9\u06dc\u06e5\u06d8\u06e6\u06ec\u06e5\u06e2\u06e7\u06e0\u06e8\u06ec\u06d8\u06e2\u06ec\u06da\u06eb\u06df\u06e0\u06dc\u06d6\u06e8\u06eb\u06e2\u06d6\u06e1\u06e2\u06eb\u06e2\u06d9\u06dc\u06e5\u06e1\u06ec\u06e5\u06d7\u06db\u06d9\u06e4\u06d6";
        while (true) {
            // The four XOR constants combine into one mask, so the case labels match masked hash
            // values, not raw hashCode results.
            switch (state.hashCode() ^ 0x349 ^ 0x17b ^ 0x3a1 ^ 0xbe40ad1d) {
                case -932483728:
                    return;
                case -872122469:
                    // Passes the int result to the view unchanged.
                    view.onResult(result);
                    state = "\u06e1\u06db\u06d7\u06db\u06d8\u06e7\u06db\u06ec\u06e1\u06d8\u06df\u06e1\u06e1\u06d8\u06e0\u06eb\u06da\u06e2\u06ec\u06db\u06d9\u06e5\u06eb\u06e0\u06e5\u06d8\u06d8\u06d8\u06e8\u06d8\u06db\u06db\u06df\u06e1\u06e5\u06d8\u06d8\u06dc\u06dc\u06e2\u06d8\u06da\u06e5\u06e6\u06e7";
                    break;
                case -528673057:
                    // Leaves scanning false, which is also how onSuccess and onComplete end.
                    view.scanning.set(false);
                    state = "\u06e7\u06d8\u06e4\u06e7\u06e6\u06e6\u06d9\u06d9\u06e8\u06e6\u06ec\u06eb\u06da\u06db\u06dc\u06e2\u06ec\u06e8\u06d9\u06eb\u06ec\u06e1\u06e0\u06e6\u06e1\u06e1\u06e5\u06d8\u06e1\u06d8\u06e5\u06d8";
                    break;
                case 278413183:
                    state = "\u06d7\u06e6\u06e5\u06e2\u06dc\u06d6\u06e0\u06e8\u06d7\u06e5\u06e2\u06d7\u06e7\u06ec\u06d8\u06d7\u06e5\u06e0\u06db\u06df\u06d6\u06d8\u06eb\u06e5\u06d6\u06d8\u06d8\u06e5\u06d6\u06d8\u06e0\u06e4\u06eb\u06df\u06e1\u06d8\u06d6\u06d9\u06d8";
                    break;
                case 2085509643:
                    state = "\u06eb\u06df\u06d8\u06d7\u06e0\u06e8\u06d8\u06e6\u06dc\u06eb\u06e5\u06eb\u06e1\u06db\u06e7\u06e7\u06e8\u06e6\u06d7\u06da\u06d6\u06d8\u06da\u06da\u06df\u06e0\u06d6\u06dc\u06eb\u06dc\u06d8\u06e1\u06d6\u06d8\u06d8\u06d9\u06d6\u06d9\u06e5\u06e5\u06dc\u06e5\u06e8\u06e1\u06d8\u06e5\u06e1\u06e5\u06df\u06ec\u06d7";
                    break;
                default:
            }
        }
    }

    @Override
    public void onStart() {
        ScanQrActivateView scanQrActivateView = this.view;
        // Outer state; the nested loops below reassign it or their own state2 and state3, and jump
        // using labelled continue statements.
        String state = "\u06d8\u06e8\u06d6\u06e2\u06db\u06d7\u06d9\u06d8\u06db\u06d7\u06e1\u06da\u06eb\u06e8\u06d8\u06db\u06da\u06e7\u06eb\u06e0\u06ec\u06d7\u06db\u06d8\u06d9\u06e4\u06db\u06ec\u06e1\u06e4\u06df\u06e7\u06d8\u06dc\u06eb\u06e6\u06e7\u06dc\u06d8\u06e0\u06ec\u06e0";
        // The label lets nested switches hand a new state straight back to this loop with continue
        // outer.
        outer:
        while (true) {
            switch (state.hashCode() ^ 0xc4a1f098) {
                case -2010242341: {
                    // Sets resultPosted, which onSuccess and onComplete later clear, then removes
                    // any pending scanningRunnable from the main handler.
                    scanQrActivateView.resultPosted = true;
                    SessionStore.removeCallbacks(scanQrActivateView.mainHandler, scanQrActivateView.scanningRunnable);
                    String state2 = "\u06d9\u06dc\u06d6\u06d8\u06e7\u06e6\u06d8\u06d7\u06d6\u06eb\u06e6\u06d9\u06d8\u06d8\u06da\u06ec\u06d6\u06d8\u06da\u06dc\u06db\u06e2\u06d7\u06db\u06e7\u06e2\u06e2\u06d8\u06d8\u06dc\u06d8\u06db\u06e4\u06e1\u06e4\u06df\u06e8\u06d8\u06d6\u06e7\u06eb\u06e6\u06dc\u06d8\u06d8\u06e5\u06e1";
                    // A plain break from this switch reaches the break just after it, which leaves
                    // this loop; the case's own break then leads to the return that ends onStart.
                    inner:
                    while (true) {
                        switch (state2.hashCode() ^ 0xc631e2df) {
                            case -1564705963:
                                break;
                            case 1292726143: {
                                String state3 = "\u06e8\u06df\u06e4\u06d8\u06d6\u06e1\u06ec\u06e2\u06dc\u06d8\u06dc\u06e8\u06d8\u06e6\u06d6\u06db\u06df\u06d6\u06d8\u06df\u06eb\u06e1\u06d8\u06e0\u06db\u06e8\u06d9\u06e4\u06e1\u06d7\u06e7\u06d7\u06df\u06db\u06ec\u06da\u06e1\u06e2\u06df\u06d6\u06e4\u06db\u06e8\u06e7";
                                // This third-level loop exits only by giving the inner loop a new
                                // state2 with continue inner.
                                while (true) {
                                    switch (state3.hashCode() ^ 0xf0277bec) {
                                        case -1374358619:
                                            state3 = "\u06df\u06e2\u06d8\u06d8\u06d9\u06d9\u06df\u06e1\u06d6\u06db\u06e6\u06e6\u06ec\u06e2\u06d6\u06e7\u06d8\u06db\u06d8\u06d8\u06eb\u06e1\u06e5\u06d8\u06e5\u06e6\u06dc\u06e6\u06e7\u06d8\u06d8\u06dc\u06d7\u06e8\u06d8";
                                            continue;
                                        case -342023659:
                                            // The view's restarted flag decides the next state3.
                                            state3 = !scanQrActivateView.restarted
                                                    ? "\u06d8\u06e4\u06d7\u06eb\u06df\u06d6\u06d8\u06e2\u06da\u06ec\u06df\u06e7\u06e0\u06d6\u06e4\u06e8\u06e1\u06da\u06d7\u06da\u06e0\u06e5\u06d8\u06e1\u06dc\u06d6\u06d8\u06e6\u06db\u06d6\u06e1\u06da\u06e1\u06d8\u06d6\u06ec\u06d6\u06e5\u06d7\u06dc\u06df\u06e7\u06dc\u06e0\u06e1\u06e2"
                                                    : "\u06db\u06db\u06e1\u06d8\u06d6\u06e8\u06e1\u06d8\u06d9\u06e6\u06eb\u06e4\u06d6\u06d8\u06e8\u06d6\u06e4\u06e4\u06d7\u06e5\u06d8\u06d7\u06eb\u06df\u06d8\u06e1\u06e6\u06d8\u06e2\u06da\u06eb\u06da\u06d9\u06e0\u06eb\u06e7\u06e6\u06d8\u06e1\u06d7\u06d6\u06e0\u06d9\u06da\u06da\u06dc\u06e1\u06dc\u06d8\u06e8\u06da\u06d6\u06e2\u06eb\u06e6\u06d9\u06e6\u06e2";
                                            continue;
                                        case 56251494:
                                            state2 = "\u06e7\u06e0\u06d7\u06db\u06d9\u06dc\u06d8\u06e1\u06e7\u06e1\u06d8\u06e8\u06e6\u06dc\u06e8\u06ec\u06e5\u06dc\u06d8\u06d8\u06d7\u06e1\u06e5\u06d6\u06db\u06e1\u06d9\u06e8\u06dc\u06d8\u06e5\u06d6\u06e4\u06eb\u06d8\u06db\u06e4\u06e6\u06d7";
                                            continue inner;
                                        case 1348378780:
                                            state2 = "\u06d9\u06e5\u06eb\u06e6\u06ec\u06d7\u06ec\u06dc\u06e4\u06eb\u06e6\u06e6\u06d8\u06eb\u06e2\u06d8\u06d8\u06d8\u06e4\u06d7\u06ec\u06e1\u06e1\u06e4\u06e6\u06d8\u06e5\u06d7\u06e8\u06dc\u06df\u06d9\u06db\u06db\u06e5\u06d8\u06ec\u06df\u06eb\u06d6\u06d9\u06d7\u06df\u06eb";
                                            continue inner;
                                        default:
                                            continue;
                                    }
                                }
                            }
                            case 1521345110: {
                                // Sets restarted, which the restarted check above reads on any
                                // later pass or later onStart call.
                                scanQrActivateView.restarted = true;
                                Context context = scanQrActivateView.context;
                                try {
                                    // Any Throwable from the analytics call is swallowed, so
                                    // onStart continues and returns normally.
                                    MobclickAgent.onEvent(context, "a_m", "0");
                                    break;
                                } catch (Throwable th) {
                                    break;
                                }
                            }
                            case 1976381621:
                                state2 = "\u06df\u06df\u06e1\u06e0\u06ec\u06dc\u06d8\u06df\u06e6\u06d6\u06ec\u06e0\u06e5\u06d9\u06e7\u06dc\u06e4\u06d7\u06d8\u06da\u06e0\u06d8\u06d8\u06e0\u06da\u06e1\u06e5\u06e4\u06e5\u06d8\u06df\u06d7";
                                continue;
                            default:
                                continue;
                        }
                        break;
                    }
                    break;
                }
                case -1154017517:
                    state = "\u06e7\u06da\u06e8\u06d8\u06db\u06dc\u06d8\u06e8\u06e6\u06d6\u06d8\u06db\u06e6\u06e2\u06d6\u06e0\u06da\u06e0\u06df\u06e1\u06d8\u06e5\u06da\u06df\u06da\u06e5\u06e4\u06d6\u06dc\u06e5\u06d8\u06da\u06d7\u06e6\u06e6\u06e4\u06e5\u06ec\u06d9\u06df\u06e7\u06d6\u06da\u06da\u06da\u06e0\u06eb\u06e1\u06e5\u06e7\u06d8";
                    continue;
                case -559779531: {
                    // This branch's own loop reads resultPosted and leaves only by giving the
                    // outer loop a new state with continue outer.
                    String state2 = "\u06ec\u06e0\u06dc\u06e0\u06e6\u06d8\u06d8\u06da\u06e7\u06d6\u06d8\u06d7\u06e5\u06d6\u06d8\u06eb\u06d6\u06d9\u06d6\u06d6\u06e5\u06eb\u06e6\u06d8\u06d8\u06eb\u06ec\u06db\u06da\u06ec\u06e5\u06ec\u06da\u06ec\u06e8\u06e7\u06db\u06e0\u06d9\u06e4\u06d7\u06dc\u06d8\u06d8\u06df\u06db\u06d8\u06df\u06e8\u06ec\u06df\u06e6\u06e6\u06ec\u06d9\u06e6\u06d6\u06df\u06e6\u06d8";
                    while (true) {
                        switch (state2.hashCode() ^ 0x682e243b) {
                            case -577065353:
                                state = "\u06da\u06d6\u06df\u06d7\u06e8\u06eb\u06e8\u06dc\u06d8\u06d7\u06e5\u06e7\u06d9\u06e7\u06e6\u06ec\u06e2\u06d7\u06d7\u06e6\u06e1\u06d8\u06eb\u06dc\u06e7\u06d8\u06e1\u06e6\u06d8\u06db\u06ec\u06d6\u06d8\u06e4\u06dc\u06d9\u06d8\u06d6\u06e1";
                                continue outer;
                            case -195592758:
                                state = "\u06e8\u06df\u06d6\u06ec\u06e1\u06e8\u06d8\u06e6\u06d7\u06e8\u06da\u06e6\u06d8\u06e5\u06d6\u06e4\u06e8\u06d7\u06e8\u06d8\u06d8\u06eb\u06e5\u06ec\u06d6\u06eb\u06db\u06e4\u06d8\u06d8\u06e1\u06eb\u06eb\u06d6\u06e8\u06d8\u06ec\u06d7\u06e4";
                                continue outer;
                            case 124913421:
                                // Whether a result is already posted decides the next state2.
                                state2 = scanQrActivateView.resultPosted
                                        ? "\u06d8\u06d7\u06e5\u06d8\u06e1\u06e5\u06e6\u06d8\u06e7\u06ec\u06e7\u06d9\u06e5\u06d7\u06d9\u06ec\u06e5\u06d8\u06e4\u06db\u06e0\u06d9\u06e6\u06d8\u06e5\u06d8\u06e5\u06d8\u06da\u06db\u06d8\u06e0\u06ec\u06e1\u06d8\u06ec\u06e7\u06e5\u06e4\u06e8"
                                        : "\u06d8\u06d8\u06d8\u06e4\u06e8\u06d8\u06ec\u06e2\u06e5\u06db\u06e8\u06e8\u06d9\u06d6\u06e4\u06d6\u06e8\u06e7\u06e1\u06ec\u06d6\u06d8\u06e6\u06ec\u06e5\u06e5\u06e8\u06e0\u06e7\u06e5\u06e1\u06d8\u06d8\u06d7\u06dc\u06d8\u06ec\u06d6\u06db\u06ec\u06d7\u06ec\u06da\u06d7\u06dc\u06e0\u06e1\u06d8\u06e6\u06dc\u06d6\u06d8";
                                continue;
                            case 1380582280:
                                state2 = "\u06eb\u06d9\u06d8\u06d6\u06db\u06da\u06ec\u06db\u06d6\u06d7\u06d6\u06da\u06e2\u06e6\u06eb\u06e5\u06ec\u06e5\u06ec\u06dc\u06d7\u06e5\u06d8\u06e4\u06d7\u06d8\u06df\u06d9\u06ec\u06e1\u06d7\u06e6\u06d8\u06e4\u06dc\u06dc\u06d8\u06df\u06d7\u06d8\u06d8\u06db\u06db\u06e6\u06da\u06e1\u06df\u06d8\u06dc\u06e7\u06d8";
                                continue;
                            default:
                                continue;
                        }
                    }
                }
                case 582515258:
                    // Breaks out of the switch to reach the return below.
                    break;
                default:
                    continue;
            }
            // Reached only when a case breaks out of the switch; every continue path skips it.
            return;
        }
    }

    @Override
    public void onSuccess() {
        ScanQrActivateView scanQrActivateView = this.view;
        // Clears the resultPosted flag that onStart sets, then cancels the pending timeoutRunnable
        // on the main handler.
        scanQrActivateView.resultPosted = false;
        SessionStore.removeCallbacks(scanQrActivateView.mainHandler, scanQrActivateView.timeoutRunnable);
        Context context = scanQrActivateView.context;
        // An analytics failure is ignored, so the scanning flag below is still cleared.
        try {
            MobclickAgent.onEvent(context, "a_m_s", "2");
        } catch (Throwable th) {
        }
        scanQrActivateView.scanning.set(false);
    }

    @Override
    public void onComplete() {
        ScanQrActivateView scanQrActivateView = this.view;
        scanQrActivateView.resultPosted = false;
        // Unlike onSuccess, this cancels successRunnable instead of timeoutRunnable.
        SessionStore.removeCallbacks(scanQrActivateView.mainHandler, scanQrActivateView.successRunnable);
        Context context = scanQrActivateView.context;
        try {
            MobclickAgent.onEvent(context, "a_m_s", "0");
        } catch (Throwable th) {
        }
        scanQrActivateView.scanning.set(false);
        ScanQrActivateView scanQrActivateView2 = this.view;
        Handler handler = scanQrActivateView2.mainHandler;
        // The listener notification is posted to the main handler instead of running inline, so it
        // runs later on that handler's looper.
        handler.post(new ListenerNotifyTask(scanQrActivateView2.listener));
    }
}
