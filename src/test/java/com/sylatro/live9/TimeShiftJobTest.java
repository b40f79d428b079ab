/*
 * The first test opens the time-shift overlay with LEFT and checks that it holds 7 dates, that the
 * "today" label is shown and that the day's current programme is listed. It then waits for the
 * seek range, seeks back with LEFT to a shift between 0 and one minute, and returns to live with
 * RIGHT. The second test switches to a channel with no look-back and expects a toast and no
 * overlay.
 */
package com.sylatro.live9;

import android.view.KeyEvent;

import app.login.ChannelController;
import app.login.ProgramPresenter;

import com.dornelio.tv.timeshift.TimeShiftView;
import com.sylatro.R;
import com.tv.core.main.LiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import common.TimeShiftDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TimeShiftJobTest {

    /** LEFT opens time shift with the week's dates and the day's guide; seeking back shifts, the live end returns to live. */
    @Test
    public void leftOpensTimeShiftSeekAndBackToLive() throws Exception {
        LiveActivity a = Live9Screen.start(true);
        Live9Screen.press(a, KeyEvent.KEYCODE_DPAD_LEFT);
        TimeShiftDialog dialog = (TimeShiftDialog) a.getDialogManager().findByTag("TimeShiftDialog");
        TimeShiftView view = dialog.view;
        List<String> texts = Live9Screen.texts(view);
        assertEquals(7, view.datePresenter.dateItems.size());
        assertTrue(texts.contains(a.getString(R.string.live_time_shift_today)));
        ProgramPresenter programs = view.programPresenter;
        assertTrue(programs.programs.size() > 0);
        assertTrue(texts.contains(programs.programs.get(programs.currentIndex()).getTitle()));

        // Polls for up to 50 × 100 ms = 5 s until the seek presenter has an end; a LEFT sent
        // earlier would have no range to seek back within.
        for (int t = 0; t < 50 && view.seekPresenter.end == 0; t++) {
            Live9Screen.run(100);
        }
        view.seekPresenter.scheduleRefresh();
        Live9Screen.press(a, KeyEvent.KEYCODE_DPAD_LEFT);
        long shift = ChannelController.INSTANCE.timeShift;
        // The shift must be above 0 and below 60000 ms; its value is the failure message.
        assertTrue(String.valueOf(shift), shift > 0 && shift < 60000);
        Live9Screen.press(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        // RIGHT from a back-seek returns exactly to live, where the shift is 0.
        assertEquals(0, ChannelController.INSTANCE.timeShift);
    }

    /** A channel without look-back gets the toast instead of the overlay. */
    @Test
    public void channelWithoutTimeShiftShowsToast() throws Exception {
        LiveActivity a = Live9Screen.start(true);
        // Switches the playing channel directly, without keys; the 500 ms run lets the switch
        // finish before the key is sent.
        ChannelController.INSTANCE.playChannelById("cctv5");
        Live9Screen.run(500);
        Live9Screen.press(a, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertNull(a.getDialogManager().findByTag("TimeShiftDialog"));
        assertEquals(a.getString(R.string.live_time_shift_not_support), ShadowToast.getTextOfLatestToast());
    }
}
