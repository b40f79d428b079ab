package com.dornelio.tv.exit;

import app.activate.AppConfig;
import app.activate.AppConfigListener;
import app.activate.ExitController;
import android.view.View;
import com.tv.core.ui.exit.IExitView;

    public class ExitView extends IExitView implements View.OnFocusChangeListener {

        // Flattened control flow over string states: takes the exit callback and, if set, calls exit() on its controller.
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            String s = "\u06d6\u06db\u06ec\u06e4\u06d8\u06e8\u06d8\u06e2\u06eb\u06d6\u06d9\u06db\u06d8\u06da\u06d7\u06eb\u06e5\u06df\u06dc\u06d8\u06e2\u06db\u06e6\u06d8\u06e8\u06df\u06d8\u06e5\u06e5\u06e1\u06d8\u06df\u06e8\u06e7\u06d8\u06e4\u06dc\u06d6\u06d8\u06d8\u06e0\u06dc\u06ec\u06e4\u06d6\u06d8\u06d9\u06e1\u06e1";
            ExitController exitController = null;
            ExitCallback exitCallback = null;
            // The loop ends only through the return in the terminal case or an exception thrown by
            // a step. Every other case assigns the next state and restarts the dispatch.
            exit:
            while (true) {
                // String.hashCode is fixed by the language spec, so each state string always
                // reaches the same case. Editing any literal or any of these XOR constants
                // reroutes the flow, and a value that matches no case makes the loop spin forever.
                switch (s.hashCode()^0x32ba5c39^0x170^0x1bf^0x2d0) {
                    case -1370939302: {
                        s = "\u06ec\u06d8\u06da\u06df\u06e2\u06dc\u06d8\u06e0\u06df\u06e0\u06e6\u06e1\u06e5\u06d8\u06eb\u06df\u06eb\u06e8\u06e7\u06d8\u06e2\u06df\u06e2\u06e7\u06e5\u06ec\u06e4\u06e7\u06e6\u06d8\u06d7\u06d6\u06d8\u06dc\u06e2\u06ec\u06df\u06e8\u06e5\u06d8";
                        continue;
                    }
                    case -1051253104: {
                        int configValue = AppConfig.configValue;
                        s = "\u06da\u06e2\u06d9\u06d8\u06d8\u06d6\u06d8\u06d6\u06e2\u06e6\u06d8\u06df\u06e5\u06db\u06e6\u06e8\u06d9\u06e5\u06d7\u06e4\u06e7\u06d6\u06e8\u06db\u06d9\u06e6\u06d8\u06dc\u06e8\u06d8\u06eb\u06da\u06e6\u06d9\u06db\u06d8\u06e7\u06e7\u06eb\u06df\u06e5\u06d7\u06d6\u06d8\u06d7\u06ec\u06d9\u06e0\u06e1";
                        continue;
                    }
                    case -980259228: {
                        // The cast throws ClassCastException unless the callback is an
                        // AppConfigListener, and reading controller throws NullPointerException on
                        // a null callback, so this step must only run after the non-null branch
                        // above.
                        exitController = ((AppConfigListener) exitCallback).controller;
                        s = "\u06d9\u06e8\u06dc\u06d8\u06dc\u06da\u06e2\u06eb\u06e7\u06dc\u06d8\u06db\u06e6\u06e6\u06d9\u06e8\u06db\u06dc\u06e4\u06e5\u06d8\u06e8\u06ec\u06e4\u06e0\u06dc\u06e1\u06d8\u06dc\u06d7\u06da\u06ec\u06e4\u06d7";
                        continue;
                    }
                    case -632777875: {
                        s = "\u06e2\u06e1\u06d8\u06e5\u06d9\u06d9\u06d7\u06e2\u06e2\u06d7\u06d6\u06d9\u06ec\u06e4\u06db\u06e6\u06d7\u06e6\u06d8\u06d6\u06d6\u06d8\u06e4\u06da\u06da\u06e2\u06e8\u06d8\u06d8\u06e6\u06e6\u06d8\u06e2\u06e6\u06dc\u06e5\u06db\u06e7";
                        continue;
                    }
                    case 1024159470: {
                        // The callback is copied into a local once, so the null test and the cast
                        // below both see the same reference even if the source changes in the
                        // meantime.
                        exitCallback = exitCallback0;
                        s = "\u06e2\u06e5\u06dc\u06d8\u06df\u06e5\u06e1\u06d8\u06da\u06e2\u06e4\u06df\u06e8\u06e7\u06d8\u06eb\u06df\u06e2\u06da\u06d9\u06eb\u06db\u06da\u06e8\u06d8\u06e1\u06e4\u06e1\u06e8\u06d6\u06df\u06dc\u06e0\u06d9\u06eb\u06d8\u06d8\u06e5\u06ec\u06e8\u06d8";
                        continue;
                    }
                    case 1189020557: {
                        s = "\u06d9\u06db\u06d8\u06d8\u06db\u06d6\u06d8\u06d8\u06e5\u06e8\u06e8\u06e7\u06da\u06e5\u06dc\u06e8\u06d9\u06e1\u06e8\u06e5\u06d8\u06e7\u06eb\u06d9\u06e0\u06dc\u06e7\u06df\u06d6\u06dc\u06d8\u06db\u06da\u06e1\u06db\u06dc\u06ec\u06e1\u06db\u06e7\u06da\u06db\u06df\u06d7\u06e1\u06e5\u06e0\u06dc\u06e1\u06d8\u06df\u06db\u06eb\u06e4\u06da\u06e2\u06d8\u06e8\u06e6";
                        continue;
                    }
                    case 1298198387: {
                        return;
                    }
                    case 1500806561: {
                        // This case has no break, yet it never falls through into the next label,
                        // because its inner loop only leaves by a labelled continue.
                        String s1 = "\u06e1\u06e5\u06e2\u06e4\u06d7\u06e1\u06d8\u06ec\u06d7\u06e6\u06d8\u06d7\u06e7\u06da\u06da\u06d7\u06dc\u06d8\u06e2\u06d9\u06dc\u06e2\u06eb\u06e5\u06d8\u06e4\u06e8\u06dc\u06d8\u06d9\u06ec\u06e5\u06d8\u06e7\u06df\u06e6\u06d8\u06e1\u06db\u06e5\u06d8\u06d6\u06dc\u06d8\u06e4\u06e5\u06e6\u06d8\u06dc\u06e7\u06d9\u06e8\u06e4\u06e8\u06d8\u06da\u06e6\u06e5\u06d8\u06e6\u06e2\u06db\u06eb\u06e6\u06e7\u06d8";
                        // "continue exit" leaves this nested dispatch after the outer state has
                        // already been reassigned, while "continue check" reruns it with a new
                        // inner state.
                        check:
                        while (true) {
                            switch (s1.hashCode()^0xd946df60) {
                                case -1618924113: {
                                    s = "\u06ec\u06d9\u06e1\u06d8\u06e7\u06df\u06e6\u06e8\u06db\u06da\u06dc\u06e1\u06d8\u06d7\u06e1\u06e7\u06d8\u06d8\u06e2\u06e1\u06d8\u06ec\u06d7\u06e1\u06d8\u06d8\u06d7\u06dc\u06d8\u06d8\u06ec\u06da\u06dc\u06e1\u06dc\u06e0\u06e8\u06e5\u06e2\u06e7";
                                    continue exit;
                                }
                                case -1421933204: {
                                    s1 = "\u06d6\u06e7\u06e7\u06e1\u06eb\u06dc\u06d8\u06e0\u06df\u06e4\u06d9\u06eb\u06ec\u06e2\u06e0\u06e8\u06e7\u06d8\u06e5\u06d8\u06da\u06e7\u06e0\u06df\u06d6\u06d8\u06e4\u06dc\u06e5\u06d8\u06e1\u06e6\u06dc\u06e5\u06db\u06e1\u06db\u06d8\u06e0\u06eb\u06d9\u06dc\u06d8\u06d8\u06e7\u06e7\u06e7\u06e0\u06dc\u06d8\u06d6\u06d7\u06da";
                                    continue;
                                }
                                case 1453510743: {
                                    String s2 = "\u06eb\u06e8\u06e1\u06d8\u06d7\u06e7\u06e8\u06d9\u06e6\u06e8\u06d8\u06e5\u06e4\u06e0\u06e1\u06e6\u06dc\u06df\u06e6\u06e2\u06d9\u06e2\u06eb\u06eb\u06e8\u06e7\u06d8\u06e0\u06e8\u06e2\u06eb\u06e1\u06e6\u06e2\u06e5\u06d8\u06e2\u06e4\u06e7\u06e5\u06dc\u06e8\u06db\u06df\u06d6\u06eb\u06d6\u06e7\u06d8\u06e4\u06e4\u06e4";
                                    while (true) {
                                        switch (s2.hashCode()^0x91cb4d74) {
                                            case -1658671295: {
                                                // This null test on the callback is the only branch
                                                // that depends on runtime data. Both results are
                                                // fixed state strings that steer the flow away from
                                                // or toward the cast and the exit call.
                                                s2 = (exitCallback != null) ? "\u06e0\u06e6\u06dc\u06e5\u06d7\u06e1\u06d8\u06e7\u06e2\u06df\u06e6\u06d6\u06e2\u06d6\u06df\u06eb\u06d7\u06e1\u06e2\u06d9\u06df\u06e8\u06dc\u06e1\u06e8\u06d8\u06d7\u06df\u06e8\u06d8\u06d9\u06df\u06d6\u06ec\u06e4\u06dc\u06e7\u06e5\u06e2\u06ec\u06e7\u06e0\u06df\u06da\u06e5\u06d8\u06d6\u06ec\u06d9\u06e4\u06d8\u06d8" : "\u06db\u06d7\u06eb\u06e1\u06e8\u06df\u06e0\u06dc\u06e8\u06e4\u06e6\u06dc\u06d8\u06da\u06e4\u06e6\u06e5\u06d6\u06d8\u06d7\u06e7\u06e7\u06eb\u06e8\u06d8\u06d8\u06e0\u06e8\u06e0\u06e0\u06d8\u06db";
                                                continue;
                                            }
                                            case 102658660: {
                                                s2 = "\u06d8\u06e2\u06e6\u06e8\u06e5\u06e8\u06d8\u06e7\u06e8\u06db\u06e7\u06df\u06df\u06e7\u06d9\u06e2\u06e0\u06d6\u06df\u06db\u06e5\u06db\u06e8\u06d8\u06d8\u06ec\u06df\u06e1\u06e2\u06ec\u06db";
                                                continue;
                                            }
                                            case 724826439: {
                                                s1 = "\u06e2\u06dc\u06d6\u06d8\u06df\u06e0\u06da\u06db\u06ec\u06e5\u06dc\u06e5\u06e6\u06e7\u06e4\u06e4\u06e0\u06ec\u06ec\u06ec\u06e5\u06e0\u06e2\u06ec\u06e5\u06d8\u06d9\u06e8\u06d8\u06d8\u06e7\u06e0\u06e6\u06d8\u06e5\u06dc\u06d8\u06d8\u06d7\u06dc\u06e0\u06e5\u06da\u06d9\u06ec\u06da\u06d8\u06d8\u06e2\u06e8\u06dc\u06e5\u06e1\u06d9\u06e6\u06d7\u06d7\u06e1\u06e1";
                                                continue check;
                                            }
                                            case 817065181: {
                                                s1 = "\u06eb\u06db\u06d8\u06d8\u06eb\u06e0\u06d8\u06d8\u06d7\u06e5\u06e7\u06d7\u06d9\u06d9\u06e4\u06e0\u06d7\u06e7\u06e8\u06e8\u06d8\u06e8\u06e4\u06e6\u06d8\u06e0\u06d7\u06e5\u06d7\u06df\u06eb\u06e7\u06d6\u06e7";
                                                continue check;
                                            }
                                        }
                                    }
                                }
                                case 2006755538: {
                                    s = "\u06d9\u06e8\u06e0\u06eb\u06e1\u06d8\u06d8\u06da\u06d6\u06e5\u06d8\u06d9\u06dc\u06e4\u06ec\u06da\u06dc\u06d8\u06db\u06e6\u06e5\u06d8\u06eb\u06d6\u06e1\u06d8\u06e7\u06e1\u06e2\u06eb\u06d9\u06e7\u06d7\u06e1\u06d8\u06da\u06db\u06db\u06e4\u06e7\u06d8\u06d8";
                                    continue exit;
                                }
                            }
                        }
                    }
                    case 2052241626: {
                        // exit() is called on the controller read in the earlier step. If that
                        // step was not reached, the local is still null and this call throws
                        // NullPointerException.
                        exitController.exit();
                        s = "\u06d9\u06e8\u06e0\u06eb\u06e1\u06d8\u06d8\u06da\u06d6\u06e5\u06d8\u06d9\u06dc\u06e4\u06ec\u06da\u06dc\u06d8\u06db\u06e6\u06e5\u06d8\u06eb\u06d6\u06e1\u06d8\u06e7\u06e1\u06e2\u06eb\u06d9\u06e7\u06d7\u06e1\u06d8\u06da\u06db\u06db\u06e4\u06e7\u06d8\u06d8";
                        continue;
                    }
                }
            }
        }
    }
