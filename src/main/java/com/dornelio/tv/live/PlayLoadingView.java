/*
 * A vertical stack with a spinner above a network speed view, created hidden. show cancels any
 * pending hide and calls updateSpeed only when the view was not already visible. hide cancels
 * message 1 on both its own handler and the speed view's handler before hiding.
 */
package com.dornelio.tv.live;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.tv.core.ui.custom.NetSpeedView;

/**
 * Loading indicator with the current download speed (measured while it shows). Message 1 on its
 * handler hides it.
 */
public class PlayLoadingView extends LinearLayout {
    /**
     * The handler runs on the main looper, so a hide message sent from any thread is handled on
     * the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                hide();
            }
        }
    };

    public final NetSpeedView speedView;

    public PlayLoadingView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        speedView = new NetSpeedView(context);
        speedView.setTextColor(0xFFFFFFFF);
        addView(speedView);
        setVisibility(GONE);
    }

    public void show() {
        handler.removeMessages(1);
        // updateSpeed runs only on the change from hidden to visible, so two calls to show in a
        // row call it once.
        if (getVisibility() != VISIBLE) {
            speedView.updateSpeed();
        }
        setVisibility(VISIBLE);
    }

    public void hide() {
        handler.removeMessages(1);
        // The speed view's pending message 1 is removed as well, so nothing queued on it runs
        // after the view is hidden.
        speedView.handler.removeMessages(1);
        setVisibility(GONE);
    }
}
