/*
 * Stand-in for the Dangbei ad SDK (not served, an ad network): it has no ads to give, so every splash
 * container it makes answers "no ad" (onFailed) when opened, and the app's flow goes on.
 */
package com.dangbei.euthenia.manager;

import android.app.Activity;
import android.content.Context;

import com.dangbei.euthenia.ui.IAdContainer;

public final class DangbeiAdManager {
    private static final DangbeiAdManager INSTANCE = new DangbeiAdManager();

    private DangbeiAdManager() {
    }

    public static void init(Context context, String appId, String appKey, String channel) {
    }

    public static DangbeiAdManager getInstance() {
        return INSTANCE;
    }

    public IAdContainer createSplashAdContainer(Activity activity) {
        return new IAdContainer() {
            private OnAdDisplayListener listener;

            @Override
            public void setOnAdDisplayListener(OnAdDisplayListener l) {
                listener = l;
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
