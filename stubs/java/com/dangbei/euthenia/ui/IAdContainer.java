/*
 * Stand-in for the Dangbei ad SDK's ad container (not served).
 */
package com.dangbei.euthenia.ui;

import com.dangbei.euthenia.manager.OnAdDisplayListener;

public interface IAdContainer {
    void setOnAdDisplayListener(OnAdDisplayListener listener);

    void open();
}
