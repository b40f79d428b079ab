/*
 * Both tests start from the test application with SPUtils preferences cleared. The first sends
 * BOOT_COMPLETED twice and expects SplashActivity to start only after autoStart is stored as true.
 * The second runs GlobalService's initIp work through reflection against the content server. The
 * first run stores provSet and deviceLocation; the second run, with provSet already set, leaves
 * provSet as it was.
 */
package com.sylatro.player;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.sylatro.server.ContentServer;
import com.sylatro.service.GlobalService;
import com.sylatro.ui.splash.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The boot receiver starts the app when auto-start is on; GlobalService finds the province. */
@RunWith(RobolectricTestRunner.class)
public class BootAndServiceTest {
    private Application app;

    @Before
    public void fresh() {
        // Utils.init must come before SPUtils.getInstance, which uses the application set here.
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // clear(true) writes at once, so an autoStart left by an earlier test cannot reach this
        // one.
        SPUtils.getInstance().clear(true);
    }

    @Test
    public void bootStartsTheAppOnlyWithAutoStart() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling the main looper delivers the broadcast and runs the receiver before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // autoStart is absent after the clear, so boot must start nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        SPUtils.getInstance().put("autoStart", true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void initIpSetsTheProvinceOnce() throws Exception {
        ContentServer.start();
        GlobalService service = Robolectric.buildService(GlobalService.class).create().get();
        // onHandleWork is not public, so it is made accessible and called directly on the test
        // thread instead of being queued as work.
        Method work = GlobalService.class.getDeclaredMethod("onHandleWork", Intent.class);
        work.setAccessible(true);
        work.invoke(service, new Intent("initIp"));
        // The result is stored from another thread, so this polls for up to 100 × 50 ms = 5 s;
        // getString returns an empty string while the key is absent.
        for (int i = 0; i < 100 && SPUtils.getInstance().getString("provSet").isEmpty(); i++) Thread.sleep(50);
        assertEquals("浙江", SPUtils.getInstance().getString("provSet"));
        assertEquals(33, SPUtils.getInstance().getInt("deviceLocation"));

        SPUtils.getInstance().put("provSet", "广东");
        // deviceLocation is removed so the poll below can see the second run finish when the key
        // returns, with -1 as the default while it is absent.
        SPUtils.getInstance().remove("deviceLocation");
        work.invoke(service, new Intent("initIp"));
        for (int i = 0; i < 100 && SPUtils.getInstance().getInt("deviceLocation", -1) == -1; i++) Thread.sleep(50);
        // The province set beforehand is kept, so initIp does not overwrite an existing provSet.
        assertEquals("广东", SPUtils.getInstance().getString("provSet"));
    }
}
