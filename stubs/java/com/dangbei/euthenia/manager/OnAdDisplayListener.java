/*
 * Stand-in for the Dangbei ad SDK's display listener (not served).
 */
package com.dangbei.euthenia.manager;

public interface OnAdDisplayListener {
    void onFetch();

    void onTriggered();

    void onDisplaying();

    void onSkipped();

    void onFinished();

    void onClosed();

    void onTerminated();

    void onFailed(Throwable throwable);
}
