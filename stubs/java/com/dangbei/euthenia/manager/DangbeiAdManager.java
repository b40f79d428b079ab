/*
 * Stand-in for the Dangbei ad SDK (not served): there is never an ad, so the splash container
 * reports a failed fetch and the app's flow goes on.
 */
package com.dangbei.euthenia.manager;

import android.app.Activity;
import android.content.Context;

import com.dangbei.euthenia.ui.IAdContainer;

public class DangbeiAdManager {
    private static final DangbeiAdManager instance = new DangbeiAdManager();

    public static void init(Context context, String appKey, String appSecret, String channel) {
    }

    public static DangbeiAdManager getInstance() {
        return instance;
    }

    public IAdContainer createSplashAdContainer(Activity activity) {
        return new IAdContainer() {
            private OnAdDisplayListener listener;

            @Override
            public void setOnAdDisplayListener(OnAdDisplayListener listener) {
                this.listener = listener;
            }

            @Override
            public void open() {
                if (listener != null) {
                    listener.onFailed(new IllegalStateException("no ad"));
                }
            }
        };
    }
}
