package com.sylatro.player;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.sylatro.data.room.DBInstance;
import com.sylatro.server.ContentServer;
import com.sylatro.server.PlayerRoutes;
import com.sylatro.service.SelfChannelService;
import com.sylatro.ui.player.activity.PlayerActivity;
import com.sylatro.ui.player.viewmodel.PlayerViewModel;
import com.sylatro.utils.NetworkTime;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.channels.FileChannel;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the player against the content server stand-in, with fresh settings and database. */
public abstract class PlayerTestBase {
    protected PlayerActivity activity;
    protected PlayerViewModel vm;

    /** The server's clock in the tests: today 12:40 (the default schedule airs 午间剧场 then). */
    protected static final long NOW = java.time.LocalDate.now().atTime(12, 40)
            .atZone(java.time.ZoneId.systemDefault()).toEpochSecond();

    /** The box's port that the player's SelfChannelService takes is one per machine: one player test at a time. */
    private FileChannel box;

    @Before
    public void startPlayer() throws Exception {
        box = FileChannel.open(Paths.get("target", "player.lock"), StandardOpenOption.CREATE, StandardOpenOption.WRITE);
        box.lock();
        System.setProperty("sylatro.now", String.valueOf(NOW));
        ContentServer.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 100));
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear(true);
        Executors.newSingleThreadExecutor().submit(() -> DBInstance.get().clearAllTables()).get();
        PlayerRoutes.REPORTS.clear();
        PlayerRoutes.FORBID.clear();
        activity = Robolectric.buildActivity(PlayerActivity.class, new Intent()).setup().get();
        vm = activity.initViewModel();
        waitFor(() -> Integer.valueOf(3).equals(vm.getPlayState().getValue())
                && Math.abs(NetworkTime.getNwTime() - NOW) < 60 && report("ZB_STATE_PLAYING") != null);
    }

    @After
    public void clock() throws Exception {
        System.clearProperty("sylatro.now");
        SelfChannelService.stop(activity);
        box.close();
    }

    /** Runs the main looper, its clock with real time, until done holds (at most 10 s). */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Lets millis of the app's clock pass on the main looper. */
    protected static void pass(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    protected void press(int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String channelName() {
        return vm.getCurrentChannel().getValue().channelEntity.name;
    }

    /** The last report of the given key (event reports) or type, or null. */
    protected static Map<String, String> report(String keyOrType) {
        synchronized (PlayerRoutes.REPORTS) {
            for (int i = PlayerRoutes.REPORTS.size() - 1; i >= 0; i--) {
                Map<String, String> r = PlayerRoutes.REPORTS.get(i);
                if (keyOrType.equals(r.get("key")) || keyOrType.equals(r.get("type"))) return r;
            }
        }
        return null;
    }
}
