/*
 * Changes the playing channel from outside the live screen in three ways and checks
 * ChannelController.playingChannel after each. The first is a start intent carrying a channel id,
 * then local broadcasts carrying a channel number and a channel name. The last is
 * NormalLiveService, which starts an activity with a rewritten channel name; that intent is handed
 * back to the running activity as a new intent.
 */
package com.sylatro.live8;

import android.app.Application;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import app.login.ActionConstants;
import app.login.ChannelController;

import com.tv.core.main.LiveActivity;
import com.tv.core.service.NormalLiveService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveExternalChangeTest {

    @After
    public void tearDown() {
        LiveScreen.destroy();
    }

    /**
     * A launch intent, local broadcasts and NormalLiveService (name rewritten CCTV5 to
     * CCTV-5) change the channel.
     */
    @Test
    public void intentsBroadcastsAndServiceChangeChannel() throws Exception {
        // LiveScreen.start waits until some channel plays, so the first check sees the channel
        // chosen from the intent's id.
        ActivityController<LiveActivity> c = LiveScreen.start(new Intent(ActionConstants.changeChannelByIdAction)
                .putExtra("channel_id", "jiangsu"));
        assertEquals("jiangsu", ChannelController.playingChannel.channelId);

        Application app = ApplicationProvider.getApplicationContext();
        // LocalBroadcastManager delivers only to receivers registered with it in this process;
        // number 2 must resolve to cctv2 in the server's list.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(ActionConstants.changeChannelByNumAction)
                .putExtra("channel_num", 2));
        LiveScreen.run(300);
        assertEquals("cctv2", ChannelController.playingChannel.channelId);
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(ActionConstants.changeChannelByNameAction)
                .putExtra("channel_name", "湖南"));
        LiveScreen.run(300);
        assertEquals("hunan", ChannelController.playingChannel.channelId);

        // Start id 2 runs the service on an intent naming CCTV1; the service answers by starting
        // an activity, which the shadow application records.
        Robolectric.buildService(NormalLiveService.class,
                new Intent().putExtra("channelName", "CCTV1")).create().startCommand(0, 2);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("CCTV-1", opened.getStringExtra("channel_name"));
        // Robolectric only records started activities, so the recorded intent is passed in by
        // hand, and pause then resume lets the activity act on it.
        c.newIntent(opened);
        c.pause().resume();
        LiveScreen.run(300);
        assertEquals("cctv1", ChannelController.playingChannel.channelId);
    }
}
