/*
 * Tests ads on the live screen started through Live9Screen. The first test checks the boot ad
 * picture and its countdown on the SplashView, then waits for live mode and for the splash to be
 * removed. The second opens the menu and checks its corner ad picture, moves to cctv2 and books
 * the first programme that has not yet started. It then advances the main looper to that start
 * time and uses the reminder dialog's watch action to switch play to cctv2.
 */
package com.sylatro.live9;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import app.login.AdDispatcher;
import app.login.AppSettings;
import app.login.ChannelController;

import com.dornelio.tv.menu.ad.MenuCornerView;
import com.dornelio.tv.splash.SplashView;
import com.sylatro.R;
import com.sylatro.host.Host;
import com.tv.core.entity.ContentEntity;
import com.tv.core.main.LiveActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.TimeZone;

import common.AppointmentDialog;
import common.MenuDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdJobTest {
    /**
     * TimeZone.setDefault is global to the JVM, so the zone is saved when the test instance is
     * built and put back after each test.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * A picture counts as shown only when the view holds a BitmapDrawable with a bitmap; an unset
     * or other kind of drawable gives false.
     */
    static boolean showsPicture(ImageView v) {
        return v.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) v.getDrawable()).getBitmap() != null;
    }

    /** The boot ad from the ad server shows with its countdown, then the splash gives way to live play. */
    @Test
    public void bootAdCountsDownThenLive() throws Exception {
        LiveActivity a = Live9Screen.launch(true);
        Live9Screen.run(1500);
        SplashView splash = (SplashView) a.splashView;
        assertNotNull(splash.getParent());
        assertTrue(showsPicture(splash.adImage));
        assertTrue(splash.countdownView.getText().toString().endsWith("s"));
        // Waits at most 100 × 100 ms for live mode before checking that the splash has been
        // detached.
        for (int t = 0; t < 100 && !a.liveMode; t++) {
            Live9Screen.run(100);
        }
        assertNull(splash.getParent());
    }

    /** The menu shows the corner ad; booking a coming programme brings its reminder at the start, and "watch" plays it. */
    @Test
    public void menuCornerAdAndAppointment() throws Exception {
        // The day's guide ends at midnight: the local day is set to noon, so a programme is still to come.
        Host.localNoon();
        LiveActivity a = Live9Screen.start(true);
        Live9Screen.press(a, KeyEvent.KEYCODE_DPAD_CENTER);
        MenuDialog menu = (MenuDialog) a.getDialogManager().findByTag("MenuDialog");
        assertTrue(showsPicture(((MenuCornerView) menu.cornerFrame.getChildAt(0)).backgroundImage));

        Live9Screen.press(a, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("cctv2", menu.programAdapter.programInfo.channelId);
        long now = AppSettings.instance.getCurrentTime();
        // Steps to the first programme whose start time is after now; the loop has no bound, so a
        // programme later than now must be in the list.
        int next = 0;
        while (menu.programAdapter.getItem(next).getStartTime() <= now) next++;
        ContentEntity coming = menu.programAdapter.getItem(next);
        menu.programList.performItemClick(menu.programList, next, next);
        // The booking is keyed by channel id and start time, as cctv2_ followed by the start in
        // milliseconds.
        assertTrue(AdDispatcher.INSTANCE.pendingKeys.contains("cctv2_" + coming.getStartTime()));
        Live9Screen.run(1000);

        // Advancing the main looper by the gap between now and the programme's start fires the
        // reminder without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(coming.getStartTime() - now));
        Live9Screen.run(500);
        AppointmentDialog dialog = (AppointmentDialog) a.getDialogManager().findByTag("AppointmentDialog");
        View view = (View) dialog.appointmentView;
        // The reminder must contain the appointment_content string filled in with the booked
        // programme's title.
        assertTrue(Live9Screen.texts(view).contains(a.getString(R.string.appointment_content, coming.getTitle())));
        view.findViewById(R.id.tv_appointment_watch).performClick();
        Live9Screen.run(500);
        assertEquals("cctv2", ChannelController.playingChannel.channelId);
    }
}


