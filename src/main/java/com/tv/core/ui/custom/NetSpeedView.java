/*
 * Text view that shows download speed using the device-wide received-byte total from TrafficStats.
 * Each updateSpeed call measures the kilobytes received since the previous call and queues message
 * 1 one second later. WeakHandler answers that message by calling updateSpeed again, so a single
 * outside call starts a once-per-second loop.
 */
package com.tv.core.ui.custom;

import android.content.Context;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;

import com.dianshijia.uicompat.scale.ScaleTextView;

import java.lang.ref.WeakReference;
import java.util.Locale;

public class NetSpeedView extends ScaleTextView {
    public long lastUpdateTime = 0;
    public long lastRxKb = 0;
    public WeakHandler handler = new WeakHandler(this);

    public NetSpeedView(Context context) {
        this(context, null);
    }

    public NetSpeedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetSpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void updateSpeed() {
        long now = SystemClock.elapsedRealtime();
        long rxKb = TrafficStats.getTotalRxBytes() / 1024;

        long speedKb = 0;
        // The first call has no baseline yet, so it shows 0.
        if (lastUpdateTime > 0 && lastRxKb > 0) {
            long delta = now - lastUpdateTime;
            if (delta != 0) {
                // Converts to a per-second rate: 2048 KB more over 1000 ms gives 2048.
                speedKb = (rxKb - lastRxKb) * 1000 / delta;
            }
        }

        lastUpdateTime = now;
        lastRxKb = rxKb;

        String speedText = "";
        if (speedKb > 1024) {
            // Integer division truncates, so 2048 shows as "2Mb/s" and 1500 as "1Mb/s".
            speedText = String.format(Locale.CHINA, "%dMb/s", speedKb / 1024);
        } else {
            speedText = String.format(Locale.CHINA, "%dKb/s", speedKb);
        }

        setText(speedText);

        if (handler != null) {
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    public static class WeakHandler extends Handler {
        /**
         * The reference is weak so that queued messages do not keep a removed view alive. Once the
         * view is collected, the loop ends.
         */
        public final WeakReference<NetSpeedView> viewRef;

        public WeakHandler(NetSpeedView clockView) {
            super(Looper.getMainLooper());
            viewRef = new WeakReference<>(clockView);
        }

        @Override
        public void handleMessage(Message msg) {
            NetSpeedView clockView = viewRef.get();
            if (msg.what == 1) {
                if (clockView != null) {
                    clockView.updateSpeed();
                }
            }
        }

    }
}
