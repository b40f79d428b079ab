/*
 * Starts the live screen as the launcher does, through LiveScreen.start, and checks the state once
 * the first channel plays. The splash view must be detached and live mode on, the first channel of
 * the server list must play from its stream path, and the info bar must show that channel's name.
 */
package com.sylatro.live8;

import android.net.Uri;
import android.view.View;

import app.login.ChannelController;

import com.dornelio.tv.live.LiveView;
import com.tv.core.main.LiveActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityStartTest {

    /**
     * LiveScreen keeps the started activity in a static field, so each test destroys it to release
     * its receivers.
     */
    @After
    public void tearDown() {
        LiveScreen.destroy();
    }

    /** The launcher start ends the boot ad and plays the first channel of the server's list. */
    @Test
    public void startPlaysFirstChannelFromServer() throws Exception {
        LiveActivity a = LiveScreen.start(null).get();
        LiveView view = (LiveView) a.liveView;
        assertNull(((View) a.splashView).getParent());
        assertTrue(a.liveMode);
        assertEquals("cctv1", ChannelController.playingChannel.channelId);
        // The video URI string is read from the VideoView's Robolectric shadow; a null string
        // yields a null Uri, which then fails the path check with a NullPointerException.
        Uri uri = shadowOf(ChannelController.INSTANCE.player.videoView).getVideoURIString() == null ? null
                : Uri.parse(shadowOf(ChannelController.INSTANCE.player.videoView).getVideoURIString());
        assertEquals("/live/stream/cctv1.ts", uri.getPath());
        assertEquals(View.VISIBLE, view.infoView.getVisibility());
        assertEquals("CCTV-1 综合", view.channelNameText.getText().toString());
    }
}
