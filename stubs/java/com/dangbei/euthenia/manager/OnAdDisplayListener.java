/* Stand-in for the Dangbei ad SDK's splash callbacks (see DangbeiAdManager). */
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
