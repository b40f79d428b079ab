/*
 * Checks three widgets inside a bare Activity rather than the live activity. The clock text must
 * match the current time in 24-hour kk:mm form, the loading view must show a speed such as 12Kb/s,
 * and a CountdownView set to 2 must tick and report its end exactly once.
 */
package com.sylatro.live8;

import android.app.Activity;
import android.text.format.DateFormat;

import com.dornelio.tv.live.LiveView;
import com.tv.core.ui.custom.CountdownView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LiveWidgetsTest {

    /** The clock shows the time, loading shows the net speed, the countdown ticks to its end. */
    @Test
    public void clockSpeedAndCountdownShow() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        LiveView view = new LiveView(a);
        a.setContentView(view);
        LiveScreen.run(100);
        // The clock is compared with a time read just now, so a minute change between the two
        // reads would fail this check.
        assertEquals(DateFormat.format("kk:mm", System.currentTimeMillis()).toString(), view.timeView.getText().toString());

        view.loadingView.show();
        // The pattern needs digits followed by K or M and then b/s, for example 512Kb/s or 3Mb/s.
        assertTrue(view.loadingView.speedView.getText().toString().matches("\\d+[KM]b/s"));

        CountdownView countdown = new CountdownView(a);
        countdown.setCountdownTime(2);
        final AtomicInteger ticks = new AtomicInteger();
        final AtomicInteger finished = new AtomicInteger();
        countdown.startCountdown(new CountdownView.CountdownListener() {
            public void onTick2(int seconds) {
                ticks.incrementAndGet();
            }

            public void onFinish2() {
                finished.incrementAndGet();
            }
        });
        // 2500 ms gives the countdown of 2, whose ticks report seconds, time to reach its end and
        // make the finish call.
        LiveScreen.run(2500);
        assertTrue(ticks.get() > 0);
        assertEquals(1, finished.get());
    }
}
