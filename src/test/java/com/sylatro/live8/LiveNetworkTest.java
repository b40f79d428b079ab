/*
 * Simulates losing and regaining the network through the shadow ConnectivityManager plus a
 * CONNECTIVITY_ACTION broadcast, and checks how the live screen reacts. One test cuts the network
 * during play: the NetworkDisconnectedDialog must appear, and when the network returns the dialog
 * closes and the stopped player starts again. The other test starts with no network: the screen
 * stays out of live mode behind the dialog until connectivity returns, then plays the first
 * channel.
 */
package com.sylatro.live8;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.test.core.app.ApplicationProvider;

import app.login.ChannelController;
import app.login.PluginHolder;

import com.tv.core.main.LiveActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowVideoView;

import common.BaseDialog;
import common.NetworkDisconnectedDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveNetworkTest {

    @After
    public void tearDown() {
        LiveScreen.destroy();
    }

    /** A lost network shows the disconnected dialog; its return closes it and plays again. */
    @Test
    public void lostNetworkShowsDialogAndReturnResumes() throws Exception {
        LiveActivity a = LiveScreen.start(null).get();
        Application app = ApplicationProvider.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Setting the active network info alone notifies nobody; the activity learns of the change
        // from the broadcast sent next, so both steps are needed.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        LiveScreen.run(300);
        BaseDialog dialog = a.getDialogManager().findByTag("NetworkDisconnectedDialog");
        assertTrue(dialog instanceof NetworkDisconnectedDialog && dialog.isVisibleDialog());

        // The player is stopped by hand so the reconnect has a stopped player to restart; the
        // shadow must read STOP before the network returns.
        PluginHolder.stopPlayer();
        LiveScreen.run(100);
        // The same VideoView shadow is read before and after reconnecting, so START at the end
        // shows that this view was started again.
        ShadowVideoView video = shadowOf(ChannelController.INSTANCE.player.videoView);
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        LiveScreen.run(300);
        // The reconnect broadcast must clear the activity's networkDisconnected flag as well as
        // close the dialog.
        assertFalse(a.networkDisconnected);
        assertFalse(dialog.isVisibleDialog());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    /** Without network at start the live screen waits behind the dialog and starts once it is back. */
    @Test
    public void startWaitsForNetwork() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is cut before launch, so the activity's first check at start already finds
        // it down.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        // launch rather than start, because start would wait up to 150 × 100 ms for a playing
        // channel that cannot come without network.
        LiveActivity a = LiveScreen.launch(null).get();
        LiveScreen.run(500);
        BaseDialog dialog = a.getDialogManager().findByTag("NetworkDisconnectedDialog");
        assertTrue(dialog.isVisibleDialog());
        assertFalse(a.liveMode);

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Polls at most 100 × 100 ms until a channel plays, since play can only begin after the
        // reconnect.
        for (int t = 0; t < 100 && ChannelController.playingChannel == null; t++) {
            LiveScreen.run(100);
        }
        assertFalse(dialog.isVisibleDialog());
        assertTrue(a.liveMode);
        assertEquals("cctv1", ChannelController.playingChannel.channelId);
    }
}
