package com.sylatro.activity;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sylatro.R;
import com.sylatro.host.Host;
import com.sylatro.server.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The custom-list player, started with "chid" on a kukan/tvlist.txt of two groups. */
@RunWith(RobolectricTestRunner.class)
public class DefIjkPlayerTest {
    private DefIjkPlayerActivity a;

    private void press(int key) throws Exception {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        for (int t = 0; t < 1000; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Writes kukan/tvlist.txt on the storage root. */
    private static File writeList(String text) throws Exception {
        File list = new File(Environment.getExternalStorageDirectory(), "kukan/tvlist.txt");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return list;
    }

    /** Starts the player on chid, with its surface, and lets it settle. */
    private void open(String chid) throws Exception {
        a = Robolectric.buildActivity(DefIjkPlayerActivity.class, new Intent().putExtra("chid", chid)).setup().get();
        Host.surfaces(a);
        press(KeyEvent.KEYCODE_UNKNOWN);
    }

    @Test
    public void playsTheListsFirstChannelAndHandsOverToTheOfficialChannels() throws Exception {
        String base = ContentServer.start();
        Host.media();
        writeList("央视|CCTV-1 综合," + base + "/java/streams/cctv1hd.m3u8\n"
                + "央视|CCTV-1 综合," + base + "/java/streams/cctv1hd-2.m3u8\n"
                + "卫视|湖南卫视 HD," + base + "/java/streams/hunanhd.m3u8\n");
        open("1");
        assertEquals("1 CCTV-1 综合", ((TextView) a.findViewById(R.id.tvname)).getText().toString());
        assertEquals(base + "/java/streams/cctv1hd.m3u8", a.url);
        assertFalse("the stream plays", a.findViewById(R.id.player_waiting_relative).getVisibility() == View.VISIBLE);

        press(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("a channel's lines are merged into its sources", base + "/java/streams/cctv1hd-2.m3u8", a.url);
        press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(2, ((ListView) a.findViewById(R.id.listview_prov)).getAdapter().getCount());
        press(KeyEvent.KEYCODE_BACK);

        press(KeyEvent.KEYCODE_MENU);
        ListView menu = a.findViewById(R.id.listview_menu);
        assertEquals("官方频道", menu.getAdapter().getItem(4));
        menu.performItemClick(null, 4, 4);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GovIjkGovIjkPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("chid"));
        assertTrue(a.isFinishing());
    }

    /** A header block without its closing "@@" is no header block; without the file the list stored before plays. */
    @Test
    public void anUnclosedHeaderBlockPlaysAndTheStoredListPlaysWithoutTheFile() throws Exception {
        String base = ContentServer.start();
        Host.media();
        File list = writeList("央视|CCTV-1 综合," + base + "/java/streams/cctv1hd.m3u8@@User-Agent=Box\n"
                + "卫视|湖南卫视 HD," + base + "/java/streams/hunanhd.m3u8\n");
        open("1");
        assertEquals("its one source fails, so the next channel plays", base + "/java/streams/hunanhd.m3u8", a.url);

        assertTrue(list.delete());
        open("2");
        assertEquals("2 湖南卫视 HD", ((TextView) a.findViewById(R.id.tvname)).getText().toString());
        assertFalse("the stream plays", a.findViewById(R.id.player_waiting_relative).getVisibility() == View.VISIBLE);
    }
}
