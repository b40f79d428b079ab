/*
 * Text view that shows the current time as hours and minutes, taken from AppSettings rather than
 * directly from the system clock. Attaching creates a Handler and a self-rescheduling runnable
 * that refreshes the text on each whole second of uptime. Detaching sets the detached flag and
 * removes pending runs, which ends the loop.
 */
package com.tv.core.ui.custom;

import app.login.AppSettings;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import com.dianshijia.uicompat.scale.ScaleTextView;

import java.util.Calendar;

public class DigitalClockView extends ScaleTextView { // 显示当前时间
    public Calendar calendar;
    public Handler handler;
    /**
     * Volatile flag that the runnable reads so it stops updating once the view has left the
     * window.
     */
    public volatile boolean detached = false;
    public Runnable tickRunnable;

    public DigitalClockView(Context context) {
        this(context, null);
    }

    public DigitalClockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DigitalClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
    }

    @Override
    public void onAttachedToWindow() {
        detached = false;
        super.onAttachedToWindow();
        handler = new Handler();
        tickRunnable = new Runnable() {
            @Override
            public void run() {
                // View 已经分离，则无需更新
                if (detached) {
                    return;
                }

                try {
                    calendar.setTimeInMillis(AppSettings.instance.getCurrentTime());
                    setText(DateFormat.format("kk:mm", calendar));
                    invalidate();
                    long now = SystemClock.uptimeMillis();
                    long t1 = now % 1000;
                    // Rounds up to the next whole second of uptime, so now at 12345 ms gives 13000
                    // ms.
                    long next = now - t1 + 1000;
                    handler.postAtTime(tickRunnable, next);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        };
        // Runs once immediately, so the time shows as soon as the view is attached rather than at
        // the first scheduled update.
        tickRunnable.run();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        if (handler != null) {
            handler.removeCallbacks(tickRunnable);
        }
    }
}
