/*
 * Writes a DIY list file into a temporary folder, broadcasts MEDIA_MOUNTED for that folder and
 * checks that the activity starts USBService with the mounted path. Running that service by hand
 * must append a last category named U盘 that holds the list's one usable line with the first of its
 * URLs, and must show the success toast.
 */
package com.sylatro.live8;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import app.login.ChannelController;
import app.login.ProgramEntry;

import com.tv.core.channel.usb.USBService;
import com.tv.core.main.LiveActivity;

import org.junit.Rule;
import org.junit.After;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveUsbTest {

    @After
    public void tearDown() {
        LiveScreen.destroy();
    }
    /**
     * TemporaryFolder creates the folder before each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder usb = new TemporaryFolder();

    /** A mounted USB drive's DIY list becomes a channel category, with the success toast. */
    @Test
    public void mountedDriveListBecomesCategory() throws Exception {
        LiveActivity a = LiveScreen.start(null).get();
        Files.write(new File(usb.getRoot(), "diy.txt").toPath(),
                "本地台,http://127.0.0.1/local.ts#http://127.0.0.1/b.ts\nno url\n".getBytes(StandardCharsets.UTF_8));
        Application app = ApplicationProvider.getApplicationContext();
        app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(usb.getRoot())));
        LiveScreen.run(100);
        // Robolectric records started services without running them, so the intent is read back
        // here and the service is built from it below.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(usb.getRoot().getPath(), started.getStringExtra("mounted_path"));

        Robolectric.buildService(USBService.class, started).create().startCommand(0, 1);
        LiveScreen.run(500);
        ProgramEntry last = ChannelController.categories.get(ChannelController.categories.size() - 1);
        assertEquals("U盘", last.title);
        assertEquals(1, last.items.size());
        assertEquals(9001, last.items.get(0).serviceId);
        assertEquals("http://127.0.0.1/local.ts", last.items.get(0).streamUrl);
        assertEquals(a.getString(com.tv.core.R.string.menu_usb_diy_success), ShadowToast.getTextOfLatestToast());
    }
}
