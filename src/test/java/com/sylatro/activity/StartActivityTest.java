/*
 * Runs StartActivity under Robolectric against the local content server and checks its start-up:
 * the init reply copied into the application, the channel list and a USB custom list imported into
 * ChannelDao, a retry on the other server, the JS package unpacked, and the intent handed to the
 * player or the package installer. setUp gives each test a fresh ChannelDao singleton and server
 * choice 0. run drives the activity by sleeping and idling the main looper in turns until it
 * starts another activity.
 */
package com.sylatro.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.blankj.utilcode.util.SPUtils;
import com.sylatro.bean.ChannelBean;
import com.sylatro.channeldb.ChannelDao;
import com.sylatro.server.ContentServer;
import com.sylatro.utils.FileUtils;
import com.sylatro.utils.PrefUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** StartActivity's start against the content server stand-in, up to the hand-over to the player. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * Class name the started intent's component must carry when StartActivity hands over to the
     * player.
     */
    private static final String PLAYER = "com.sylatro.activity.GovIjkGovIjkPlayerActivity";
    private MyApplication app;
    private ChannelDao dao;
    private String server;

    @Before
    public void setUp() throws Exception {
        // Base URL of the running server; expected addresses are built from it, such as server +
        // /java/pictures/ad.png.
        server = ContentServer.start();
        app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Each test starts on server choice 0; after a failed init the app is expected to move to
        // 1.
        SPUtils.getInstance().put("ip_server", 0);
        // ChannelDao is a process-wide singleton: give it this test's database
        for (String name : new String[]{"instance", "openCount"}) {
            // Sets instance to null and openCount to 0 by reflection, so init below builds a new
            // DAO on this test's application instead of reusing an earlier test's one.
            Field f = ChannelDao.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, name.equals("openCount") ? 0 : null);
        }
        ChannelDao.init(app);
        dao = ChannelDao.getInstance();
    }

    @After
    public void tearDown() {
        // Points the server property back at this test's server, undoing the unused port that the
        // retry test sets.
        System.setProperty("sylatro.server", server);
        // Otherwise the 9.9.9 version from the update test would still be set in later tests.
        System.clearProperty("sylatro.java.latestVersion");
        SPUtils.getInstance().put("ip_server", 0);
    }

    /** Starts StartActivity and runs it until it starts an activity (or 10 s pass); returns that intent. */
    private Intent run(Intent intent) throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
        for (int i = 0; i < 200; i++) {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next != null) return next;
            // Sleeping gives the app's background threads real time to answer, while idleFor moves
            // the main looper 50 ms forward so the results they post get handled.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return null;
    }

    private Intent run() throws Exception {
        return run(new Intent(Intent.ACTION_MAIN));
    }

    @Test
    public void refusedPermissionsFinish() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // The test answers the request under code 1024 with -1 (PackageManager.PERMISSION_DENIED)
        // for each of the two permissions and expects the activity to finish.
        activity.onRequestPermissionsResult(1024, asked, new int[]{-1, -1});
        assertTrue(activity.isFinishing());
    }

    @Test
    public void initReplyIsApplied() throws Exception {
        run();
        // Each application getter is matched to one value of the init reply, for example
        // getUserToken to the image URL under /java/pictures.
        assertEquals("欢迎收看，节目信息以实际播出为准", app.getAvatarUrl());
        assertEquals(server + "/java/pictures/ad.png", app.getUserToken());
        assertEquals("广东省广州市", app.getPhone());
        assertEquals("广东", app.getDeviceIdString());
        assertEquals("", app.getUserName());
        assertEquals(server + "/api/js.zip", StartActivity.jsUrl);
        // Only a range is checked: any value from -4 to 4 passes.
        assertTrue(Math.abs(app.getLoginType()) < 5);
    }

    @Test
    public void channelListIsImportedKeepingFavouritesAndLastUrl() throws Exception {
        SQLiteDatabase db = dao.openDatabase();
        // Seeds hunanhd as chid 1 with its own URL, a saved mark and a last-played URL, so the
        // import can be checked against existing user data.
        JSONObject old = new JSONObject().put("chid", 1).put("ename", "hunanhd").put("name", "湖南卫视")
                .put("prov", "卫视").put("types", "卫视").put("urls", "http://127.0.0.1/old.m3u8");
        dao.saveChannels(Collections.singletonList(old));
        dao.setSaved("hunanhd", "add");
        dao.updateLastUrl("http://127.0.0.1/last.m3u8", "hunanhd");
        dao.closeDatabase(db);

        run();
        db = dao.openDatabase();
        // The server's list has twelve channels with hunanhd at chid 6, so the row is renumbered
        // and its urls replaced, yet the saved mark and last URL carry over.
        assertEquals(12, dao.countChannels());
        assertEquals(6, dao.getChidByEname("hunanhd"));
        assertTrue(dao.isSaved("hunanhd"));
        assertEquals("http://127.0.0.1/last.m3u8", dao.getChannelByChid(6).lastUrl);
        assertTrue(dao.getChannelByChid(6).urls.startsWith(server + "/java/streams/hunanhd.m3u8#@"));
        dao.closeDatabase(db);
    }

    @Test
    public void customListFromUsbIsImported() throws Exception {
        File usb = new File(app.getCacheDir(), "usb");
        usb.mkdirs();
        // Three CRLF-terminated lines, the middle one with no comma or URL; usb_path then points
        // the app at this folder.
        Files.write(new File(usb, "tvlist.txt").toPath(),
                "我的频道,http://127.0.0.1/mine.m3u8\r\n没有地址\r\n第二个,http://127.0.0.1/two.m3u8\r\n".getBytes(StandardCharsets.UTF_8));
        PrefUtils.putPreference(app, "usb_path", usb.getPath());

        run();
        SQLiteDatabase db = dao.openDatabase();
        List<String> names = new ArrayList<>();
        for (ChannelBean c : dao.getChannelsByType("自定义")) names.add(c.name + "," + c.urls);
        dao.closeDatabase(db);
        // Only the two lines with a URL are imported, in file order.
        assertEquals(List.of("我的频道,http://127.0.0.1/mine.m3u8", "第二个,http://127.0.0.1/two.m3u8"), names);
        String copy = FileUtils.getStoragePath(app) + "/kukan/tvlist.txt";
        // The file is also copied to the kukan folder under the storage path, and the MD5 of that
        // copy is kept in the tvlistFileMd5 preference.
        assertEquals(FileUtils.getFileMd5(copy), PrefUtils.getPreference(app, "tvlistFileMd5", ""));
    }

    @Test
    public void failedInitRetriesOnTheOtherServer() throws Exception {
        int deadPort;
        // Binding port 0 picks a free port; closing the socket leaves nothing listening there, so
        // init against it is refused.
        try (ServerSocket s = new ServerSocket(0)) {
            deadPort = s.getLocalPort();
        }
        System.setProperty("sylatro.server", "http://127.0.0.1:" + deadPort);

        Intent started = run();
        // After the refusal the app is expected to store server choice 1, still import all twelve
        // channels and start the player.
        assertEquals(1, SPUtils.getInstance().getInt("ip_server", 0));
        assertEquals(PLAYER, started.getComponent().getClassName());
        SQLiteDatabase db = dao.openDatabase();
        assertEquals(12, dao.countChannels());
        dao.closeDatabase(db);
    }

    @Test
    public void playerActionHandsTheNamedChannelToThePlayer() throws Exception {
        // The action carries only an ename; the player intent is expected to get that channel's
        // chid, 9 for jiangsu, as a String extra.
        Intent started = run(new Intent("com.sylatro.player.PlayerChannelName").putExtra("ename", "jiangsu"));
        assertEquals(PLAYER, started.getComponent().getClassName());
        assertEquals("9", started.getStringExtra("chid"));
    }

    @Test
    public void jsPackageIsDownloadedAndUnpacked() throws Exception {
        run();
        // Unpacking js.zip puts encrypt_root.js directly in the files directory and stores the
        // package version in the jsVersion preference.
        assertTrue(new File(app.getFilesDir(), "encrypt_root.js").isFile());
        assertEquals("20210528", PrefUtils.getPreference(app, "jsVersion", "0"));
    }

    @Test
    public void failedListDownloadStillStartsThePlayer() throws Exception {
        // With listtype set to none, the test expects the player to start anyway, on chid 1.
        PrefUtils.putPreference(app, "listtype", "none");
        Intent started = run();
        assertEquals(PLAYER, started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("chid"));
    }

    @Test
    public void newerVersionOffersUpdateAndHandsTheApkToTheInstaller() throws Exception {
        // With the latest version set to 9.9.9, StartActivity is expected to show an AlertDialog,
        // polled for up to 100 rounds of 50 ms.
        System.setProperty("sylatro.java.latestVersion", "9.9.9");
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        AlertDialog offer = null;
        for (int i = 0; i < 100 && offer == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            offer = (AlertDialog) ShadowDialog.getLatestDialog();
        }
        assertNotNull(offer);
        // The offer is accepted through the negative button, which is expected to lead to an
        // install intent.
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Intent install = null;
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            install = shadowOf(activity).peekNextStartedActivity();
        }
        // The APK is handed over through the com.sylatro.dbfileprovider authority, and its file
        // name carries the offered version.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.sylatro.dbfileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/xiukanhd-9.9.9.apk"));
    }
}
