/*
 * Handles the QR code reply that ActivateRepository delivers to a LoginPresenter, acting on the
 * presenter's shared fields. onResponse is one loop over a string state: each pass hashes the
 * current string, picks one step, and that step stores the next string. The steps test the reply
 * for null and test its error code and the presenter's scanning flag, then read the data and error
 * code. Other steps clear the started flag, show a failure, store the QR URL, ask PayManager for a
 * QR code, post showQrTask to the main handler, or call requestLoginQr. The locals p and data are
 * null until their steps set them, so any step that uses them must run after those steps.
 */
package app.activate;

import com.tv.core.entity.QrCodeDataEntity;
import com.tv.core.entity.QrCodeResponseEntity;

/**
 * Implements ActivateRepository.QrCodeCallback, so the repository calls onResponse when a QR reply
 * arrives. Everything the handler changes lives on the presenter, not on this object.
 */
public final class QrCodeResponseHandler implements ActivateRepository.QrCodeCallback {
    /**
     * Set once by the constructor and never reassigned. onResponse copies it into the local p
     * before any step can use the presenter.
     */
    public final LoginPresenter presenter;

    /**
     * Stores the given presenter unchanged. No null check is made here, so a null presenter only
     * fails later, at the first step that dereferences p.
     */
    public QrCodeResponseHandler(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Runs the response steps as a string-driven loop and returns only through the single return
     * statement inside it. Every other step assigns a new string and continues, so the steps taken
     * depend on the strings chosen and on three tests: response being null, err being 0 and
     * p.scanning being false.
     */
    @Override
    public final void onResponse(QrCodeResponseEntity response) {
        // Flattened state machine: each state string selects the next step by its hash.
        String s = "\u06ec\u06e8\u06df\u06e0\u06d7\u06eb\u06e8\u06db\u06ec\u06e0\u06e1\u06e7\u06eb\u06dc\u06d7\u06d9\u06e6\u06d8\u06e2\u06e2\u06da\u06d9\u06e4\u06e4\u06e4\u06eb\u06d9\u06e8\u06e0\u06e6\u06e7\u06e6\u06e5\u06d8\u06e0\u06e8\u06df\u06dc\u06e5\u06e7\u06d8\u06d6\u06dc\u06e0\u06e4\u06d7\u06db\u06dc\u06e6\u06e8\u06d8";
        // Stays null until the step at 146 copies response.getData() into it. The step at 166
        // dereferences it, and the step at 142 passes it on as is.
        QrCodeDataEntity data = null;
        // Starts at 0 and changes only at 213. The err == 0 test at 37 therefore sees 0 whenever
        // it runs before 213 has run.
        int err = 0;
        // Null until 154 copies the field into it. Steps at 75, 98, 128, 138, 142, 150, 158, 162
        // and 166 all dereference p and would throw NullPointerException if reached first.
        LoginPresenter p = null;
        // Ends only through the return at 67. Every other exit from a nested loop goes back here
        // with continue outer, after s has been replaced.
        outer: while (true) {
            // Hashes the current state string and XORs it with fixed masks to get the case key. A
            // string whose key matches no case reaches default, which repeats the switch with the
            // same string, so every string a step assigns must match a case.
            switch (s.hashCode() ^ 0xff ^ 0x213 ^ 0x179 ^ 0xd84b813f) {
                // This case's block never reaches the case at 66 by fall-through. Its errCheck
                // loop has no break, and its only ways out are the continue outer statements at 30
                // and 57.
                case -1905169210:
                    {
                        // A second, local state string that drives the errCheck loop. It is reset
                        // each time the outer switch enters this case, so no inner state carries
                        // over between visits.
                        String branch = "\u06d6\u06e2\u06e1\u06df\u06eb\u06da\u06e5\u06e8\u06e0\u06d6\u06e2\u06e4\u06e5\u06d7\u06ec\u06e7\u06ec\u06ec\u06e1\u06db\u06d7\u06da\u06e2\u06da\u06e0\u06d8\u06d8\u06e8\u06e4\u06d6\u06e6\u06eb\u06db\u06e8\u06d8\u06e0";
                        errCheck: while (true) {
                            // Uses its own mask, separate from the outer one. As in the outer
                            // loop, a key that matches no case spins on the same string through
                            // default.
                            switch (branch.hashCode() ^ 0xc9c485d0) {
                                case -1699054323:
                                    // This and 56 are the two places where the errCheck loop hands
                                    // control back to the outer loop. Each one stores a different
                                    // outer state first.
                                    s = "\u06d8\u06e6\u06d9\u06e5\u06d9\u06e8\u06d8\u06e7\u06d6\u06e0\u06e8\u06eb\u06e6\u06df\u06eb\u06ec\u06e8\u06e5\u06e6\u06d8\u06db\u06e8\u06d7\u06d7\u06df\u06e8\u06d8\u06ec\u06ec\u06df\u06ec\u06e4\u06e5\u06d8\u06d6\u06e1\u06e1\u06d8\u06ec\u06e0\u06d7";
                                    continue outer;
                                case 196008474:
                                    {
                                        // Drives the innermost loop. This loop's only way out is
                                        // continue errCheck, after branch has been changed.
                                        String check = "\u06e2\u06d6\u06e8\u06d9\u06e1\u06d7\u06e8\u06dc\u06dc\u06d8\u06da\u06dc\u06d8\u06d8\u06e7\u06d6\u06e8\u06d8\u06d6\u06eb\u06d8\u06d8\u06e7\u06df\u06e7\u06e2\u06d8\u06ec\u06e4\u06db\u06d8\u06e8\u06dc\u06d8\u06e6\u06d6\u06e0\u06d8\u06d7\u06e6\u06d8";
                                        while (true) {
                                            switch (check.hashCode() ^ 0x1d194454) {
                                                case 898690018:
                                                    // This is the decision point on the reply's error
                                                    // code. A zero err yields one string and any other
                                                    // value yields the other, and the cases that follow
                                                    // turn that into a new branch.
                                                    check = err == 0
                                                            ? "\u06e1\u06ec\u06d9\u06e7\u06d7\u06d7\u06e1\u06d6\u06e6\u06e2\u06df\u06ec\u06df\u06e7\u06e6\u06d8\u06e6\u06d8\u06e0\u06dc\u06d9\u06d7\u06e1\u06eb\u06e6\u06e6\u06ec\u06d9\u06d6\u06d6\u06e4\u06e7\u06eb\u06dc\u06e1\u06eb\u06e8"
                                                            : "\u06d7\u06d7\u06dc\u06da\u06ec\u06e7\u06e6\u06e6\u06d6\u06e8\u06e1\u06df\u06eb\u06ec\u06eb\u06e5\u06d7\u06e1\u06e6\u06e1\u06dc\u06d8\u06d8\u06d9\u06da\u06e0\u06eb\u06d7\u06e7\u06d6\u06e6\u06d8\u06db\u06df\u06e5\u06d8\u06d9\u06dc\u06db\u06df\u06d8\u06e5\u06d8\u06e6\u06e5\u06eb\u06e1\u06d8\u06e0\u06d8\u06dc\u06e6\u06d8";
                                                    // Re-runs the innermost switch with the check string
                                                    // just chosen.
                                                    continue;
                                                case 1002810931:
                                                    // Leaves the check loop by setting a new branch and
                                                    // restarting errCheck. The outer state s is not
                                                    // touched here.
                                                    branch = "\u06eb\u06d8\u06eb\u06e0\u06d6\u06d6\u06d8\u06d9\u06ec\u06db\u06ec\u06e1\u06da\u06df\u06df\u06d9\u06e5\u06df\u06ec\u06df\u06e6\u06db\u06d6\u06e7\u06d8\u06d8\u06e1\u06da\u06e7\u06e4\u06e8\u06df\u06db\u06e6\u06eb\u06da\u06dc\u06db\u06d9\u06d6\u06d8\u06e7\u06d9\u06e8";
                                                    continue errCheck;
                                                case 1611184866:
                                                    check = "\u06e6\u06df\u06eb\u06d7\u06e6\u06eb\u06e2\u06e1\u06e8\u06d6\u06da\u06e0\u06d9\u06da\u06e5\u06d8\u06dc\u06da\u06dc\u06ec\u06e8\u06e2\u06e6\u06dc\u06e8\u06eb\u06eb\u06e1\u06e1\u06e5\u06e2\u06e5\u06d7\u06da\u06d9\u06e6\u06d8\u06eb\u06e2\u06e2\u06e0\u06e1\u06db";
                                                    continue;
                                                case 1903028796:
                                                    branch = "\u06d9\u06dc\u06ec\u06e2\u06e8\u06ec\u06e7\u06e1\u06ec\u06e5\u06d6\u06e1\u06ec\u06e6\u06d6\u06e1\u06da\u06dc\u06e7\u06e4\u06eb\u06d8\u06d6\u06e6\u06d8\u06e5\u06d6\u06e1\u06d8\u06da\u06e6\u06e8\u06d8\u06df\u06d9\u06e1\u06eb\u06e0\u06e7\u06dc\u06d6\u06d8\u06d8\u06db\u06e7\u06d9";
                                                    continue errCheck;
                                                // A check string with no matching key repeats this
                                                // switch unchanged, so the loop never ends on that
                                                // path.
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                case 1715862058:
                                    s = "\u06e1\u06e5\u06e1\u06d8\u06e1\u06ec\u06e2\u06e6\u06d9\u06eb\u06da\u06dc\u06da\u06da\u06d9\u06e1\u06eb\u06db\u06e4\u06eb\u06e1\u06e7\u06d8\u06d7\u06e7\u06d8\u06db\u06d8\u06e1\u06e2\u06d7\u06e4\u06d8\u06e4\u06d7\u06e5\u06e0\u06d6\u06d8";
                                    continue outer;
                                case 1990176280:
                                    // Moves errCheck to another branch string without leaving this
                                    // case of the outer switch.
                                    branch = "\u06d6\u06ec\u06d6\u06dc\u06eb\u06e1\u06d8\u06d8\u06e0\u06d6\u06e4\u06df\u06d9\u06e0\u06e8\u06e8\u06df\u06e8\u06d7\u06e5\u06da\u06e5\u06e7\u06e2\u06d6\u06d8\u06e2\u06e2\u06dc\u06d8\u06d8\u06df\u06ec\u06da\u06e2\u06d7\u06e4\u06d7\u06d9\u06db\u06e2\u06dc\u06db\u06da";
                                    continue;
                                default:
                                    continue;
                            }
                        }
                    }
                // The only return in onResponse. Reaching this key ends the handling of the reply.
                case -1508427115:
                    return;
                // Pure transition steps like this one do no work. They only pick the next outer
                // state.
                case -1392926781:
                    s = "\u06e6\u06e5\u06d7\u06e6\u06ec\u06e4\u06e7\u06d9\u06e8\u06e5\u06d8\u06eb\u06d6\u06df\u06d6\u06d8\u06e8\u06df\u06e4\u06db\u06e1\u06e7\u06d6\u06e6\u06d8\u06d6\u06d8\u06dc\u06d8\u06d9\u06d8\u06da\u06d9\u06e4\u06dc\u06d6\u06db\u06e4\u06e5\u06e2\u06e5\u06d8\u06d6\u06e6\u06ec\u06d9\u06e8\u06d7\u06ec\u06df\u06e6";
                    continue;
                case -1378544432:
                    s = "\u06df\u06e5\u06e5\u06e2\u06d8\u06db\u06e1\u06eb\u06da\u06dc\u06eb\u06d8\u06e8\u06e1\u06e8\u06e0\u06d9\u06e1\u06d8\u06ec\u06e4\u06ec\u06e6\u06da\u06e2\u06e5\u06e2\u06e1\u06e8\u06ec";
                    continue;
                // Clears the presenter's started flag with set(false). A second step at 162 does
                // the same, each followed by a different next state.
                case -1219052220:
                    p.started.set(false);
                    s = "\u06d6\u06d8\u06dc\u06d8\u06e1\u06ec\u06e5\u06e6\u06e8\u06e1\u06d9\u06d9\u06e0\u06da\u06e8\u06ec\u06d6\u06e0\u06eb\u06e7\u06d8\u06d8\u06d7\u06d9\u06d9\u06d6\u06d9\u06d9\u06eb\u06da\u06e1\u06e5\u06e4\u06da\u06d6\u06e6\u06eb\u06e6\u06df\u06e5\u06d8\u06eb\u06df\u06e4\u06e6\u06e1\u06d9\u06da\u06da\u06d6\u06d8";
                    continue;
                case -955075200:
                    {
                        // Drives the scanCheck loop, which branches on the presenter's scanning
                        // field.
                        String branch = "\u06df\u06e4\u06e8\u06d8\u06dc\u06d6\u06df\u06eb\u06d8\u06e7\u06e5\u06d6\u06e6\u06e5\u06e1\u06df\u06d7\u06e2\u06e2\u06e4\u06e4\u06e6\u06d9\u06d8\u06d8\u06d6\u06df\u06e8\u06d8\u06e4\u06ec\u06d9";
                        // Like errCheck, this loop has no break. It leaves only through continue
                        // outer at 85 and 88, so it never falls through into the case at 121.
                        scanCheck: while (true) {
                            switch (branch.hashCode() ^ 0x57cc443f) {
                                case -1502509172:
                                    // One of the two exits back to the outer loop. Each exit sets
                                    // a different outer state.
                                    s = "\u06ec\u06d6\u06e5\u06e0\u06d9\u06e8\u06d7\u06ec\u06eb\u06e8\u06e8\u06eb\u06da\u06df\u06d8\u06e8\u06e2\u06e5\u06d8\u06e7\u06e0\u06d6\u06da\u06d7\u06e7\u06e4\u06e6\u06df\u06e1\u06d6\u06e7\u06d8\u06e0\u06e5\u06e5\u06d8\u06e2\u06da\u06e7";
                                    continue outer;
                                case 116013033:
                                    s = "\u06e6\u06dc\u06d7\u06e0\u06e5\u06e7\u06d8\u06df\u06e5\u06dc\u06d8\u06ec\u06e0\u06dc\u06db\u06d6\u06e4\u06e1\u06d8\u06e6\u06d8\u06da\u06d8\u06e7\u06e6\u06e4\u06e1\u06e8\u06dc\u06e7\u06e1\u06e0\u06d6\u06d8\u06d8\u06eb\u06d8\u06d8\u06da\u06e0\u06ec\u06e2\u06e2\u06d7\u06ec\u06e4\u06eb\u06e0\u06e2\u06e2\u06e8\u06da";
                                    continue outer;
                                case 555881561:
                                    {
                                        // Drives the innermost scan test. It leaves only by
                                        // restarting scanCheck with a new branch at 96 or 104.
                                        String check = "\u06e4\u06e2\u06e7\u06e7\u06e8\u06e0\u06e6\u06df\u06d9\u06da\u06e6\u06d9\u06ec\u06e2\u06e6\u06d8\u06d8\u06d8\u06d6\u06d8\u06e0\u06e6\u06dc\u06db\u06e2\u06e6\u06d8\u06d7\u06e1\u06e5\u06d8\u06e1\u06eb\u06e6\u06e7\u06e0\u06d7\u06d9\u06d9\u06eb\u06d8\u06eb\u06e8\u06d8\u06ec\u06e5\u06da\u06eb\u06dc\u06d8\u06d8\u06e6\u06db\u06e1\u06e2\u06e2\u06e6\u06d8\u06db\u06df\u06df";
                                        while (true) {
                                            switch (check.hashCode() ^ 0x31002362) {
                                                case -1244009243:
                                                    branch = "\u06db\u06e2\u06df\u06da\u06dc\u06e5\u06d8\u06d7\u06d8\u06e1\u06eb\u06e5\u06d8\u06d8\u06ec\u06db\u06e1\u06db\u06d9\u06e8\u06d8\u06df\u06e2\u06d9\u06d7\u06d7\u06e6\u06d8\u06db\u06d7\u06e7\u06df\u06e0\u06e8";
                                                    continue scanCheck;
                                                case 385392000:
                                                    // Reads p.scanning, so p must already have been set
                                                    // at 154. The flag's value picks between two check
                                                    // strings.
                                                    check = !p.scanning
                                                            ? "\u06e8\u06da\u06e1\u06e0\u06e1\u06e1\u06e4\u06db\u06d9\u06e7\u06e2\u06e7\u06df\u06ec\u06da\u06e1\u06e1\u06e6\u06e6\u06e8\u06dc\u06d8\u06eb\u06df\u06e1\u06d8\u06e1\u06e4\u06e8\u06d8\u06eb\u06d6\u06e1\u06d8\u06e4\u06d7\u06e5\u06e1\u06e7\u06e0\u06e4\u06e4\u06db\u06ec\u06e4\u06e1\u06db\u06e8\u06e7\u06d8\u06eb\u06d9\u06d8\u06e6\u06e7\u06df\u06eb\u06e7"
                                                            : "\u06e7\u06e7\u06e2\u06df\u06d7\u06dc\u06e8\u06dc\u06ec\u06ec\u06e0\u06e5\u06e6\u06dc\u06dc\u06d8\u06dc\u06e0\u06d8\u06d8\u06e7\u06d7\u06eb\u06e1\u06d6\u06e4\u06e0\u06d8\u06d8\u06e7\u06d7\u06d6\u06d8\u06e8\u06e2\u06e4\u06e0\u06d7\u06d8\u06da\u06e2\u06d9\u06dc\u06d9\u06ec\u06e6\u06db\u06e8\u06d8\u06da\u06e5\u06d7";
                                                    continue;
                                                case 1128416231:
                                                    branch = "\u06d6\u06df\u06e2\u06e2\u06e6\u06d8\u06eb\u06e6\u06e0\u06d8\u06db\u06e1\u06d8\u06d8\u06e0\u06e6\u06ec\u06e5\u06e8\u06d8\u06d7\u06e8\u06e8\u06d8\u06ec\u06d9\u06da\u06eb\u06e0\u06d6\u06d8\u06e8\u06e8\u06e7\u06e5\u06ec\u06d9\u06e4\u06e7\u06d6\u06d9\u06d6\u06d8";
                                                    continue scanCheck;
                                                case 1498860756:
                                                    check = "\u06d7\u06d6\u06ec\u06df\u06d8\u06eb\u06ec\u06ec\u06eb\u06e8\u06db\u06da\u06d9\u06eb\u06e5\u06e4\u06e8\u06eb\u06d7\u06db\u06e0\u06db\u06eb\u06d6\u06d8\u06d7\u06d6\u06df\u06dc\u06e8\u06da";
                                                    continue;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                // Switches scanCheck to another branch string while staying inside
                                // this outer case.
                                case 1410418702:
                                    branch = "\u06da\u06e7\u06e2\u06eb\u06e0\u06e1\u06dc\u06e5\u06e0\u06db\u06e2\u06e7\u06ec\u06df\u06e2\u06e1\u06db\u06e6\u06eb\u06da\u06d8\u06d9\u06eb\u06e0\u06e6\u06d8\u06d7\u06e1\u06d8\u06d9\u06db\u06e8\u06e6\u06d8\u06e1\u06d8\u06eb";
                                    continue;
                                default:
                                    continue;
                            }
                        }
                    }
                case -728170937:
                    s = "\u06d8\u06eb\u06e1\u06e5\u06e2\u06d7\u06e8\u06e6\u06dc\u06d8\u06e4\u06db\u06eb\u06db\u06e6\u06e8\u06db\u06d9\u06e8\u06dc\u06e5\u06d8\u06da\u06e8\u06e2\u06e8\u06df\u06e8\u06d8\u06db\u06eb\u06d6\u06d8";
                    continue;
                case -702956985:
                    s = "\u06eb\u06eb\u06d8\u06d8\u06e0\u06e1\u06e7\u06df\u06e2\u06dc\u06d8\u06e6\u06d6\u06da\u06e1\u06e7\u06e8\u06d8\u06e5\u06e0\u06e8\u06d8\u06dc\u06d8\u06d9\u06e0\u06e1\u06d6\u06e0\u06db\u06e1\u06e2\u06eb\u06e2\u06dc\u06dc\u06d8\u06e6\u06db\u06e6\u06d8";
                    continue;
                // Reports the error code that was read from the reply at 213. Before that step
                // runs, the value passed would still be the initial 0.
                case -325772848:
                    p.showFailure(err);
                    // Assigns the same next state as the step at 72, so both steps end up in the
                    // same state.
                    s = "\u06df\u06e5\u06e5\u06e2\u06d8\u06db\u06e1\u06eb\u06da\u06dc\u06eb\u06d8\u06e8\u06e1\u06e8\u06e0\u06d9\u06e1\u06d8\u06ec\u06e4\u06ec\u06e6\u06da\u06e2\u06e5\u06e2\u06e1\u06e8\u06ec";
                    continue;
                // Two keys share this step, so either one leads to the same next state. The step
                // at 151 also assigns this same string.
                case -227278884:
                case 298250498:
                    s = "\u06e6\u06d9\u06d7\u06da\u06eb\u06e0\u06e0\u06d7\u06d6\u06d9\u06eb\u06d8\u06d8\u06e5\u06e6\u06e4\u06e2\u06ec\u06da\u06d6\u06e0\u06df\u06eb\u06d8\u06d8\u06e5\u06e5\u06d7\u06da\u06df\u06e6\u06d8\u06e0\u06d6\u06e6\u06d8\u06e5\u06da\u06e1";
                    continue;
                case -114353208:
                    // This hands showQrTask to p.mainHandler through SessionStore.postRunnable instead of
                    // calling the presenter directly.
                    SessionStore.postRunnable(p.mainHandler, p.showQrTask);
                    s = "\u06e6\u06ec\u06e4\u06eb\u06d8\u06e0\u06dc\u06eb\u06d8\u06d8\u06da\u06df\u06df\u06db\u06eb\u06d6\u06d8\u06e7\u06df\u06ec\u06e8\u06e0\u06d9\u06d8\u06dc\u06e7\u06d8\u06ec\u06dc\u06e6\u06d8\u06eb\u06e2\u06d6\u06d8";
                    continue;
                // Passes data and a new LoginHandler wrapping p to the PayManager singleton,
                // creating a fresh handler on each call. Data is passed as is, so a null value
                // here reaches requestQrCode.
                case -36127089:
                    PayManager.INSTANCE.requestQrCode(data, new LoginHandler(p));
                    s = "\u06e6\u06d8\u06e1\u06d8\u06e7\u06e1\u06e8\u06d8\u06e1\u06d8\u06e0\u06db\u06e6\u06e7\u06d8\u06dc\u06e5\u06e6\u06df\u06d6\u06df\u06df\u06e5\u06dc\u06e2\u06e0\u06e8\u06e8\u06e5\u06d9\u06e7\u06d7\u06e7\u06df\u06d8\u06da\u06d8\u06da\u06d7\u06d8\u06e8\u06d6\u06d8\u06e8";
                    continue;
                // Dereferences response, so this step must only run after the null test at 198 has
                // ruled out a null response. The value read here is later used by 142 and 166.
                case 349957633:
                    data = response.getData();
                    s = "\u06e8\u06d8\u06e5\u06e2\u06e6\u06d7\u06da\u06e5\u06e5\u06e4\u06e4\u06e8\u06d8\u06d9\u06e6\u06e8\u06d8\u06eb\u06db\u06e5\u06d8\u06db\u06e6\u06e6\u06d8\u06dc\u06da\u06e1\u06d8\u06e2\u06e8\u06e8\u06d8\u06e5\u06d7\u06dc";
                    continue;
                // Makes the presenter issue a new login QR request. No argument from this reply is
                // used.
                case 855013032:
                    p.requestLoginQr();
                    s = "\u06e6\u06d9\u06d7\u06da\u06eb\u06e0\u06e0\u06d7\u06d6\u06d9\u06eb\u06d8\u06d8\u06e5\u06e6\u06e4\u06e2\u06ec\u06da\u06d6\u06e0\u06df\u06eb\u06d8\u06d8\u06e5\u06e5\u06d7\u06da\u06df\u06e6\u06d8\u06e0\u06d6\u06e6\u06d8\u06e5\u06da\u06e1";
                    continue;
                // Must run before any step that touches the presenter, since p stays null until
                // this line.
                case 1278080548:
                    p = presenter;
                    s = "\u06e5\u06e8\u06d8\u06d8\u06e0\u06dc\u06e4\u06d9\u06e8\u06e8\u06e5\u06e7\u06d7\u06d6\u06e5\u06da\u06e5\u06e8\u06dc\u06d8\u06ec\u06e0\u06e8\u06e4\u06e2\u06db\u06e6\u06dc\u06db\u06e4\u06da\u06d7\u06e0\u06e5\u06e5\u06eb\u06e4\u06eb\u06e8\u06e4\u06da\u06d6\u06e5";
                    continue;
                // Reports a fixed code of -1 rather than err. This step therefore reads nothing
                // from the response and works even when none arrived.
                case 1485643578:
                    p.showFailure(-1);
                    s = "\u06d9\u06e7\u06d6\u06d6\u06e4\u06ec\u06d7\u06e5\u06e5\u06db\u06e4\u06da\u06ec\u06ec\u06d9\u06db\u06e7\u06e6\u06e1\u06df\u06d9\u06e8\u06ec\u06d7\u06d8\u06e8\u06e0\u06d9\u06d9\u06ec\u06e4\u06da\u06eb\u06d9\u06da\u06e5\u06ec\u06ec\u06d6\u06e4\u06e0\u06d8";
                    continue;
                case 1612059698:
                    p.started.set(false);
                    s = "\u06da\u06d9\u06eb\u06d9\u06e7\u06e8\u06df\u06e2\u06e0\u06e8\u06e0\u06e8\u06e2\u06d7\u06d7\u06d6\u06df\u06eb\u06e5\u06db\u06e6\u06d8\u06e8\u06df\u06db\u06e5\u06df\u06d8\u06d8\u06e0\u06eb\u06e2";
                    continue;
                // Stores the reply's URL as the presenter's QR content. This throws if data is
                // still null, either because 146 has not run or because getData returned null.
                case 1946978780:
                    p.qrContent = data.getUrl();
                    s = "\u06db\u06eb\u06e4\u06ec\u06df\u06db\u06da\u06d8\u06e8\u06d8\u06dc\u06e5\u06e6\u06d8\u06eb\u06df\u06dc\u06e6\u06e4\u06eb\u06d6\u06d8\u06d7\u06e8\u06d7\u06eb\u06dc\u06e8\u06e1\u06e1\u06e2\u06d8\u06ec\u06ec\u06ec\u06e5\u06d7\u06e1\u06dc\u06d8\u06d6\u06eb\u06e1";
                    continue;
                case 2046531891:
                    {
                        // Drives the nullCheck loop, which decides between the two outer states at
                        // 175 and 181 according to whether response is null.
                        String branch = "\u06e7\u06d9\u06d9\u06db\u06e4\u06e1\u06e8\u06e5\u06e6\u06d8\u06e8\u06d8\u06da\u06e7\u06ec\u06d9\u06d8\u06e5\u06d8\u06e8\u06dc\u06e1\u06d7\u06df\u06e5\u06d8\u06e4\u06df\u06da\u06db\u06e5\u06e7\u06d8\u06d8\u06e4\u06e0\u06dc\u06d6\u06e5\u06d8\u06e7\u06e6\u06d9\u06d6\u06e5\u06e5\u06d8\u06dc\u06df\u06d8\u06e1\u06db\u06d8\u06d8";
                        nullCheck: while (true) {
                            switch (branch.hashCode() ^ 0xe8581460) {
                                // One of the two ways the null test returns to the outer loop.
                                // Each way stores a different outer state.
                                case -956995674:
                                    s = "\u06e2\u06da\u06e1\u06d8\u06da\u06da\u06d6\u06da\u06e1\u06e1\u06d8\u06d6\u06eb\u06e1\u06e7\u06db\u06eb\u06df\u06e7\u06d7\u06e5\u06e4\u06dc\u06d9\u06e2\u06d7\u06eb\u06e7\u06eb\u06e6\u06d9\u06d7\u06e2\u06e5\u06da\u06e5\u06e2\u06e2\u06df\u06d9\u06d8\u06d8\u06ec\u06e4\u06d6\u06df\u06e5\u06e7\u06d8\u06e6\u06e1\u06d8\u06d8\u06e2\u06db\u06e7\u06e0\u06e7\u06e2";
                                    continue outer;
                                case 149616516:
                                    branch = "\u06e2\u06dc\u06d9\u06e8\u06e1\u06da\u06e6\u06db\u06d6\u06d8\u06e6\u06d7\u06e7\u06da\u06d7\u06dc\u06e0\u06e2\u06e6\u06dc\u06da\u06dc\u06eb\u06d7\u06d8\u06eb\u06e7\u06e2\u06dc";
                                    continue;
                                case 1420674967:
                                    s = "\u06ec\u06d7\u06eb\u06e7\u06e6\u06e4\u06d6\u06e1\u06e4\u06ec\u06d7\u06e4\u06db\u06ec\u06df\u06ec\u06da\u06e4\u06dc\u06e7\u06d8\u06d8\u06e2\u06e1\u06e8\u06db\u06eb\u06e4\u06e7\u06e1\u06d6\u06e2\u06dc\u06e6\u06d8\u06e8\u06e1\u06db\u06e5\u06dc\u06e0\u06d6\u06db\u06dc\u06d8\u06e1\u06e0\u06e1\u06d8\u06dc\u06d6\u06e1\u06d8";
                                    continue outer;
                                case 1729498945:
                                    {
                                        // The innermost loop of the null test. It leaves only by
                                        // restarting nullCheck with a new branch.
                                        String check = "\u06d6\u06da\u06e0\u06e0\u06d7\u06e0\u06e4\u06d6\u06e6\u06d8\u06e7\u06e8\u06e2\u06e6\u06ec\u06d6\u06d8\u06e8\u06d6\u06d9\u06db\u06d7\u06e7\u06e4\u06da\u06d9\u06ec\u06d9\u06d7\u06e0\u06d6\u06e1\u06db\u06d6\u06e1\u06dc\u06d6\u06d6";
                                        while (true) {
                                            switch (check.hashCode() ^ 0x65816395) {
                                                case -318840475:
                                                    branch = "\u06e5\u06d9\u06eb\u06df\u06d7\u06ec\u06d8\u06e1\u06e6\u06e7\u06d8\u06e0\u06d6\u06d8\u06dc\u06e6\u06e6\u06d8\u06df\u06ec\u06e1\u06db\u06db\u06e7\u06da\u06d7\u06e1\u06e6\u06e6";
                                                    continue nullCheck;
                                                case -139458812:
                                                    check = "\u06e7\u06e2\u06e2\u06ec\u06e1\u06d9\u06d9\u06dc\u06d8\u06ec\u06e5\u06e2\u06df\u06dc\u06e1\u06e1\u06d9\u06dc\u06e7\u06dc\u06d8\u06e4\u06e8\u06e6\u06d8\u06da\u06dc\u06e6\u06d8\u06e2\u06d8\u06e8\u06ec\u06d7\u06d6\u06d8\u06da\u06e7";
                                                    continue;
                                                case 1296780102:
                                                    branch = "\u06db\u06e2\u06e7\u06e4\u06d6\u06eb\u06d7\u06d6\u06d7\u06eb\u06db\u06ec\u06dc\u06d6\u06e2\u06e8\u06e7\u06d8\u06d7\u06e6\u06e2\u06d7\u06dc\u06ec\u06d8\u06eb\u06db\u06e6\u06d9\u06e8\u06d8\u06d6\u06ec\u06e8\u06d8\u06d8\u06dc\u06e7\u06d8\u06dc\u06d8\u06e7\u06d8\u06e6\u06da\u06dc";
                                                    continue nullCheck;
                                                case 1316826263:
                                                    // The only null check on response in the method. The
                                                    // steps at 146 and 213 call methods on response, so
                                                    // the null path must be routed away from them.
                                                    check = response == null
                                                            ? "\u06d9\u06ec\u06e0\u06e0\u06d9\u06e1\u06e7\u06e2\u06da\u06e6\u06e5\u06d8\u06d6\u06e7\u06df\u06e4\u06e5\u06e6\u06d8\u06df\u06d8\u06e5\u06d8\u06dc\u06db\u06e4\u06da\u06e5\u06ec\u06da\u06d7\u06e2\u06d9\u06d8\u06d6\u06e7\u06e4\u06e5\u06e6\u06e2\u06e8\u06eb\u06e2\u06d9\u06e2\u06dc\u06eb\u06e1\u06d9\u06d8\u06d8"
                                                            : "\u06e4\u06da\u06e0\u06e1\u06df\u06db\u06d7\u06eb\u06e7\u06eb\u06e8\u06dc\u06d8\u06e6\u06ec\u06df\u06d9\u06da\u06e5\u06d9\u06da\u06d6\u06d8\u06da\u06e7\u06e5\u06e2\u06eb\u06e2\u06eb\u06eb\u06db";
                                                    continue;
                                                default:
                                                    continue;
                                            }
                                        }
                                    }
                                // Unmatched branch strings spin here without changing anything.
                                default:
                                    continue;
                            }
                        }
                    }
                // Dereferences response and overwrites the initial 0 in err. From then on, the
                // tests at 37 and the failure report at 128 see the reply's real code.
                case 2118610334:
                    err = response.getErrCode();
                    s = "\u06e5\u06e7\u06e5\u06d8\u06d8\u06e4\u06df\u06e1\u06ec\u06eb\u06eb\u06e5\u06e8\u06db\u06da\u06e6\u06d8\u06ec\u06ec\u06df\u06d7\u06dc\u06e1\u06db\u06e5\u06ec\u06e4\u06d8\u06e8\u06ec\u06db\u06db\u06d8\u06e1\u06d8\u06e8\u06e5\u06d8";
                    continue;
                // An unmatched outer key loops again on the same s, which would never end.
                default:
                    continue;
            }
        }
    }
}
