package com.sylatro.live10;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sylatro.server.ContentServer;
import com.tv.core.main.LiveActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import app.login.CategoryManager;
import app.login.ProgramEntry;
import common.MenuDialog;

import static org.robolectric.Shadows.shadowOf;

/** Starts the live screen against the stand-in servers and reads what the screen shows. */
final class AccountTestSupport {

    static LiveActivity startLive() throws Exception {
        ContentServer.start();
        // LocalBroadcastManager is a process-wide singleton: drop the one earlier tests' activities
        // registered with, so only this test's live screen hears the broadcasts.
        java.lang.reflect.Field lbm = LocalBroadcastManager.class.getDeclaredField("mInstance");
        lbm.setAccessible(true);
        lbm.set(null, null);
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class).setup().get();
        settle(500);
        return activity;
    }

    /** Opens the channel menu once the categories are loaded and clicks the entry with this title. */
    static void clickMenuEntry(LiveActivity activity, String title) throws InterruptedException {
        List<ProgramEntry> entries = CategoryManager.instance.visibleCategories;
        for (int i = 0; i < 50 && entries.isEmpty(); i++) {
            settle(100);
        }
        activity.showMenuDialog();
        settle(300);
        MenuDialog menu = (MenuDialog) activity.getDialogManager().findByTag("MenuDialog");
        int position = -1;
        for (int i = 0; i < entries.size(); i++) {
            if (title.equals(entries.get(i).title)) position = i;
        }
        menu.categoryGrid.scrollToPosition(position);
        settle(100);
        menu.categoryGrid.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle(300);
    }

    /** Runs the main looper for ms of clock while background work (server calls) finishes. */
    static void settle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Runs the main looper until the latest dialog shows text (at most 10 s of clock); returns what it shows. */
    static String awaitText(String text) throws InterruptedException {
        for (int i = 0; i < 100 && !dialogText().contains(text); i++) {
            settle(100);
        }
        return dialogText();
    }

    static void broadcast(LiveActivity activity, String action) throws InterruptedException {
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new android.content.Intent(action));
        settle(300);
    }

    static void press(int keyCode) throws InterruptedException {
        Dialog d = ShadowDialog.getLatestDialog();
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        settle(200);
    }

    /** The text of every visible TextView in the latest dialog, one line each. */
    static String dialogText() {
        StringBuilder b = new StringBuilder();
        text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), b);
        return b.toString();
    }

    private static void text(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) text(((ViewGroup) v).getChildAt(i), b);
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(Class<T> type) {
        return (T) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), type);
    }

    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }
}
