package com.sylatro.live8;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import app.activate.ChannelNumberInput;
import app.login.AppSettings;
import app.login.ChannelController;

import com.sylatro.server.ContentServer;
import com.tv.core.main.LiveActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Starts the live screen against the content server stand-in, as its launcher does. */
public final class LiveScreen {
    private static ActivityController<LiveActivity> started;

    static ActivityController<LiveActivity> start(Intent intent) throws Exception {
        ActivityController<LiveActivity> c = launch(intent);
        for (int t = 0; t < 150 && ChannelController.playingChannel == null; t++) {
            run(100);
        }
        run(300);
        return c;
    }

    static ActivityController<LiveActivity> launch(Intent intent) throws Exception {
        return launch(intent, true);
    }

    /** Starts the live screen from a clean channel state (statics outlive a test). */
    public static ActivityController<LiveActivity> launch(Intent intent, boolean guideShown) throws Exception {
        ContentServer.start();
        ChannelController.currentChannel = null;
        ChannelController.playingChannel = null;
        ChannelController.categories = null;
        ChannelController.currentCategoryIndex = -1;
        ChannelController.currentChannelIndex = -1;
        ChannelController.INSTANCE.state = 1;
        LiveActivity.destroyed.set(false);
        ChannelNumberInput.enabled = false;
        AppSettings.instance.prefs.editor.putBoolean("key_guide_tip_shown", guideShown).commit();
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        }
        started = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        return started;
    }

    /** Destroys the started live screen, which lets go of its receivers (they outlive a test). */
    static void destroy() {
        if (started != null && !started.get().isDestroyed()) {
            started.pause().stop().destroy();
        }
        started = null;
    }

    /** Runs the main looper (and lets background work go on) for ms. */
    public static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static void press(LiveActivity a, int code) throws InterruptedException {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        run(300);
    }
}
