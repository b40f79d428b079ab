/*
 * Checks that RemotePlayService's player can be driven through the static RemotePlayHost. After
 * the service is created, setVideoPath with a URL and headers must start playback on the
 * RemotePlayer held in sPlayBack, and pause must stop it.
 */
package com.sylatro.live8;

import android.app.Application;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import app.login.RemotePlayer;

import com.tv.core.remote.RemotePlayHost;
import com.tv.core.remote.RemotePlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RemotePlayServiceTest {

    /** The remote play service's player takes the plugin's calls through RemotePlayHost. */
    @Test
    public void hostDrivesTheServicesPlayer() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        String url = "http://127.0.0.1/live/stream/cctv1.ts";
        Map<String, String> headers = Collections.singletonMap("User-Agent", "live");
        // ShadowMediaPlayer plays only data sources it has media info for, and the source is built
        // from the same URL and headers that setVideoPath gets, so they must match exactly;
        // MediaInfo gives a 60000 ms duration and a 10 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(url), headers),
                new ShadowMediaPlayer.MediaInfo(60000, 10));
        Robolectric.buildService(RemotePlayService.class).create();

        RemotePlayHost.setVideoPath(url, headers);
        // 100 ms lets the 10 ms preparation finish, so the player can be playing when checked.
        LiveScreen.run(100);
        RemotePlayer player = (RemotePlayer) RemotePlayHost.sPlayBack;
        assertTrue(player.mediaPlayer.isPlaying());
        RemotePlayHost.pause();
        assertFalse(player.mediaPlayer.isPlaying());
    }
}
