package com.sylatro.player;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.sylatro.R;
import com.sylatro.data.room.entity.ChannelEntity;
import com.sylatro.server.ContentServer;
import com.sylatro.utils.PlayerSettings;
import com.sylatro.utils.UrlUtils;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** PlayerActivity's playback and channel keys, against the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest extends PlayerTestBase {

    private TextView bar(int id) {
        return activity.findViewById(id);
    }

    /** The url and headers the VideoView was last given. */
    private Object played(String field) throws Exception {
        java.lang.reflect.Field f = xyz.doikki.videoplayer.player.BaseVideoView.class.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(activity.findViewById(R.id.video_view));
    }

    /**
     * A line plays in the VideoView without its label, with the default UA or the @@ headers; a
     * mitv:// line plays the local engine's url.
     */
    @Test
    public void playsTheChannelThroughItsEngine() throws Exception {
        String base = ContentServer.start();
        assertEquals(base + "/kotlin/stream/cctv1.m3u8", played("mUrl"));
        assertTrue(((Map<?, ?>) played("mHeaders")).get("User-Agent").toString().startsWith("AppleCoreMedia/"));
        assertEquals("101", report("ZB_STATE_PLAYING").get("value"));

        press(KeyEvent.KEYCODE_5);
        pass(3000);
        assertEquals("CCTV-5 体育", channelName());
        assertEquals("http://127.0.0.1:9002/cctv5.ts", played("mUrl"));

        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(base + "/kotlin/stream/cctv5.m3u8", played("mUrl"));
        Map<?, ?> headers = (Map<?, ?>) played("mHeaders");
        assertEquals("SylatroBox", headers.get("User-Agent"));
        assertEquals(base + "/", headers.get("Referer"));
    }

    /** The index moves on key down, playback follows on key up; the list wraps both ways. */
    @Test
    public void upAndDownWrapAndPlayOnKeyUp() throws Exception {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals("我的频道", channelName());
        assertEquals("101", report("ZB_STATE_PLAYING").get("value"));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
        waitFor(() -> "501".equals(report("ZB_STATE_PLAYING").get("value")));
        PlayerSettings.LastPlayed last = PlayerSettings.getLastPlayed();
        assertEquals(5, last.getCategoryId());
        assertEquals(501, last.getChannelId());

        press(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("CCTV-1 综合", channelName());
        waitFor(() -> "101".equals(report("ZB_STATE_PLAYING").get("value")));
    }

    /** With the favourites as source, up and down stay within them. */
    @Test
    public void favouritesAreTheListWhenChosen() throws Exception {
        for (int id : new int[]{102, 201}) {
            ChannelEntity ch = vm.findChannelByIds(id, id / 100);
            vm.updateFavorite(ch, true);
        }
        vm.getChannelType().setValue("save");
        press(KeyEvent.KEYCODE_DPAD_UP);
        press(KeyEvent.KEYCODE_DPAD_UP);
        press(KeyEvent.KEYCODE_DPAD_UP);
        assertEquals("浙江卫视", channelName());
        assertEquals("save", vm.getChannelType().getValue());
    }

    /** Digits gather for 3 s (at most 5) and pick the channel by number; shop channels are skipped. */
    @Test
    public void numberKeysPickTheChannel() throws Exception {
        press(KeyEvent.KEYCODE_1);
        press(KeyEvent.KEYCODE_1);
        assertEquals(View.VISIBLE, bar(R.id.category_dash).getVisibility());
        assertEquals("11", bar(R.id.category_dash).getText().toString());
        pass(2900);
        assertEquals("CCTV-1 综合", channelName());
        pass(200);
        assertEquals("浙江卫视", channelName());

        press(KeyEvent.KEYCODE_3);
        press(KeyEvent.KEYCODE_0);
        pass(3100);
        assertEquals("浙江卫视", channelName());

        for (int key : new int[]{KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_2}) {
            press(key);
        }
        assertEquals("CCTV-2 财经", channelName());
    }

    /** Right takes the next line, kept when the screen comes back; an error moves on after 15 s, past the last line to the next channel. */
    @Test
    public void nextLineByKeyAndOnError() throws Exception {
        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        waitFor(() -> report("ZB_STATE_PLAYING").get("ext1").contains("cctv1b.m3u8"));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);

        activity.onPlayStateChanged(-1);
        pass(14_800);
        assertEquals("CCTV-1 综合", channelName());
        pass(300);
        assertEquals("CCTV-2 财经", channelName());
        assertEquals("101", report("ZB_STATE_ERROR").get("value"));
    }

    /** The bottom bar shows number, name and the programmes now and next at network time. */
    @Test
    public void infoBarShowsNowAndNext() throws Exception {
        press(KeyEvent.KEYCODE_DPAD_UP);
        waitFor(() -> bar(R.id.tvCurrentEpg).getText().toString().equals("正在播放：午间剧场"));
        assertEquals("下一节目：地方新闻", bar(R.id.tvNextEpg).getText().toString());
        assertEquals("2", bar(R.id.tvShowNum).getText().toString());
        assertEquals("CCTV-2 财经", bar(R.id.tvChannelName).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_bottom_info).getVisibility());
        pass(6100);
        assertEquals(View.GONE, activity.findViewById(R.id.layout_bottom_info).getVisibility());
    }

    /** A forbidden channel stops, a stop-server notice covers the screen (server's push, polled). */
    @Test
    public void serverForbidsAndStops() throws Exception {
        new URL(ContentServer.start() + "/kotlin/push?forbid=101&stopServer=true").openStream().close();
        pass(10_000);
        waitFor(() -> Boolean.TRUE.equals(vm.isForbidden().getValue()));
        assertEquals("公告", ((TextView) activity.getWindow().getDecorView().findViewById(R.id.tvTitle)).getText().toString());
    }

    /** Net speed every 2 s, the played line after 10 s, heartbeat after 30 s. */
    @Test
    public void reportsAndNetSpeed() throws Exception {
        pass(2100);
        assertTrue(vm.getNetSpeed().getValue().endsWith("KB/S"));
        pass(10_000);
        waitFor(() -> report("url") != null);
        assertTrue(UrlUtils.decodeUrl(report("url").get("url")).contains("/kotlin/stream/cctv1.m3u8"));
        pass(20_000);
        waitFor(() -> report("heartbeat") != null);
        assertNotNull(report("heartbeat").get("device"));
    }
}
