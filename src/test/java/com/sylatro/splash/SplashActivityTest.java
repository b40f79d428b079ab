/*
 * Robolectric tests for SplashActivity that start it with a given intent, with or without the two
 * permissions granted, then run the main looper and check what it does. The tests cover showing
 * the version, opening PlayerActivity, passing channel extras through, showing a retry dialog when
 * the server cannot be reached, finishing when permissions are denied and asking to sync when the
 * stored data version is old. Every test except the server-down one starts ContentServer itself,
 * and the server is started again after every test.
 */
package com.sylatro.splash;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.sylatro.R;
import com.sylatro.databinding.ActivitySplash1Binding;
import com.sylatro.server.ContentServer;
import com.sylatro.ui.player.activity.PlayerActivity;
import com.sylatro.ui.splash.activity.SplashActivity;
import com.sylatro.utils.AppStorage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * These are granted up front by start when grant is true; the denied test instead answers the
     * request with a two-entry result array.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};

    @After
    public void serverBack() throws Exception {
        // This runs after every test, so a test that stopped the server does not leave the
        // following tests without one.
        ContentServer.start();
    }

    private static SplashActivity start(Intent intent, boolean grant) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (grant) {
            shadowOf(app).grantPermissions(PERMISSIONS);
        }
        // setClass aims the action-only intents the tests build at SplashActivity, and setup()
        // drives it through create, start and resume before the tests inspect it.
        return Robolectric.buildActivity(SplashActivity.class, intent.setClass(app, SplashActivity.class)).setup().get();
    }

    /** Runs the main looper until the activity starts another one (or 5 s pass). */
    private static Intent nextStarted(Activity a) throws InterruptedException {
        // 100 rounds of a 50 ms sleep give the 5 s bound; idle() only runs tasks already posted,
        // so the sleep lets work on other threads post its result in time.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity takes the intent out of the shadow's queue, so a later call
            // sees only later starts.
            Intent next = shadowOf(a).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Runs the main looper until a dialog shows (or 5 s pass). */
    private static AlertDialog shownDialog() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null) {
                // The cast means any dialog the splash shows first must be an AlertDialog.
                return (AlertDialog) d;
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Test
    public void splashShowsVersionThenOpensPlayer() throws Exception {
        ContentServer.start();
        SplashActivity a = start(new Intent(Intent.ACTION_MAIN), true);
        // getBinding reads the binding tagged on the inflated root, the content view's first
        // child; it gives null if the layout was not bound.
        ActivitySplash1Binding binding = DataBindingUtil.getBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("V5.0.5", binding.subtitleText.getText().toString());
        Intent next = nextStarted(a);
        assertNotNull(next);
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void serverDownShowsRetryDialogAndOkRetries() throws Exception {
        ContentServer.stop();
        // Binding port 0 picks a free port, and closing the socket at the end of the try leaves
        // nothing listening there, so the property points the app at a dead address.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("sylatro.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        SplashActivity a = start(new Intent(Intent.ACTION_MAIN), true);
        AlertDialog d = shownDialog();
        assertNotNull(d);
        assertEquals(a.getString(R.string.connect_error_msg), shadowOf(d).getMessage().toString());
        // No activity may start while the retry dialog is showing.
        assertNull(shadowOf(a).getNextStartedActivity());

        // The server is started again before OK is clicked; the test then expects that retry to
        // open the player.
        ContentServer.start();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = nextStarted(a);
        assertNotNull(next);
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void channelActionOpensPlayerOnThatChannel() throws Exception {
        ContentServer.start();
        // channelId is put as the String "12", yet the player intent must carry int 12;
        // getIntExtra returns the default -1 for an extra of another type.
        SplashActivity a = start(new Intent("com.sylatro.player.PlayerChannelName")
                .putExtra("channelId", "12").putExtra("channelName", "CCTV-1"), true);
        Intent next = nextStarted(a);
        assertNotNull(next);
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, next.getIntExtra("channelId", -1));
        assertEquals("CCTV-1", next.getStringExtra("channelName"));
    }

    @Test
    public void deniedPermissionFinishesWithoutPlayer() throws Exception {
        ContentServer.start();
        SplashActivity a = start(new Intent(Intent.ACTION_MAIN), false);
        // With nothing granted, the activity must have asked for permissions; the shadow records
        // the request so its code and names can be answered.
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertNotNull(request);
        // The callback is called directly with both results denied, because no system dialog
        // appears under Robolectric.
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
        // requestPermissions shows up as a started REQUEST_PERMISSIONS intent; reading it here
        // removes it from the queue, so nextStarted looks only at starts after it.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(a).getNextStartedActivity().getAction());
        assertNull(nextStarted(a));
    }

    @Test
    public void changedDataAsksToSyncAndOkSyncs() throws Exception {
        ContentServer.start();
        // dataVersion is set to 1 before the start so the sync dialog appears; after OK the stored
        // value must read 3, and the default 0 in get would fail that check if nothing had been
        // stored.
        AppStorage.getInstance().put("dataVersion", 1);
        SplashActivity a = start(new Intent(Intent.ACTION_MAIN), true);
        AlertDialog d = shownDialog();
        assertNotNull(d);
        assertEquals(a.getString(R.string.start_sync_data), shadowOf(d).getMessage().toString());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNotNull(nextStarted(a));
        assertEquals(3, (int) AppStorage.getInstance().get("dataVersion", 0));
    }
}
