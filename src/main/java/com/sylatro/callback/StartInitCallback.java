/*
 * Receives the outcome of the start-up request: failure, parsed data or empty.
 */
package com.sylatro.callback;

import com.sylatro.bean.StartInitBean;

public interface StartInitCallback {
    void onStartInitFailed();

    void onStartInitSuccess(StartInitBean bean);

    void onStartInitEmpty();
}
