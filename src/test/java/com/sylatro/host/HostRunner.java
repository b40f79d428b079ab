package com.sylatro.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.sylatro.server.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host: plays the Android host's part and no more. It starts the content server
 * stand-in, starts the launcher activity named by -Dlaunch as Android would, runs the main looper,
 * follows each activity the app starts, sends the keys of -Dkeys, and prints the visible screen as
 * text and to the PNG of -Dpng. Run through the README's start command (not part of the test suite).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class HostRunner {

    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private Activity top;
    private final java.util.Map<View, String> prepared = new java.util.WeakHashMap<>();
    private ShadowActivity.PermissionsRequest answered;

    @Test
    public void run() throws Exception {
        // a TV is worked with a remote, never in touch mode: views take the focus they ask for
        ReflectionHelpers.callStaticMethod(org.robolectric.shadows.ShadowWindowManagerGlobal.class, "setInTouchMode",
                ReflectionHelpers.ClassParameter.from(boolean.class, false));
        System.out.println("content server: " + ContentServer.start());
        // the host's media player: every stream opens, is 10 minutes long and is prepared after 500 ms
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 500));
        Host.media();
        String launch = System.getProperty("launch", "StartActivity");
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.sylatro", launcher(launch));
        start(intent);
        settle();
        for (String key : System.getProperty("keys", "").split("[,\\s]+")) {
            if (key.isEmpty()) continue;
            press(key);
            settle();
        }
        print();
    }

    static String launcher(String name) {
        switch (name) {
            case "StartActivity": return "com.sylatro.activity.StartActivity";
            case "SplashActivity": return "com.sylatro.ui.splash.activity.SplashActivity";
            case "LiveActivity": return "com.tv.core.main.LiveActivity";
            default: return name;
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("start " + intent.getComponent().getShortClassName() + " " + extras(intent));
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        top = c.get();
        Host.surfaces(top);
    }

    /** Runs the looper (and lets background work finish) and follows the activities the app starts. */
    private void settle() throws Exception {
        long wait = Long.getLong("settle", 3000);
        for (long t = 0; t < wait; t += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            prepareVideos(top.getWindow().getDecorView());
            answerPermissionRequest();
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next == null) {
                for (ActivityController<? extends Activity> c : started) {
                    next = next != null ? next : shadowOf(c.get()).getNextStartedActivity();
                }
            }
            ComponentName cn = next == null ? null : next.getComponent();
            if (cn != null && cn.getPackageName().equals("com.sylatro")) {
                start(next);
            } else if (next != null) {
                System.out.println("handed to the host: " + next);
            }
        }
    }

    /** The host's media framework: each new stream handed to a VideoView gets ready to play. */
    private void prepareVideos(View v) {
        if (v instanceof VideoView) {
            ShadowVideoView video = shadowOf((VideoView) v);
            String uri = video.getVideoURIString();
            if (uri != null && !uri.equals(prepared.put(v, uri)) && video.getOnPreparedListener() != null) {
                video.getOnPreparedListener().onPrepared(null);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) prepareVideos(((ViewGroup) v).getChildAt(i));
        }
    }

    /** Plays the system's permission dialog with a user who allows what the app asks for. */
    private void answerPermissionRequest() {
        ShadowActivity.PermissionsRequest req = shadowOf(top).getLastRequestedPermission();
        if (req == null || req == answered) return;
        answered = req;
        System.out.println("permissions allowed: " + String.join(" ", req.requestedPermissions));
        shadowOf(top.getApplication()).grantPermissions(req.requestedPermissions);
        int[] results = new int[req.requestedPermissions.length];
        top.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
    }

    private void press(String name) {
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + name);
        System.out.println("key " + name);
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent e = new KeyEvent(action, code);
            Dialog d = ShadowDialog.getLatestDialog();
            boolean dialog = d != null && d.isShowing();
            View window = (dialog ? d.getWindow() : top.getWindow()).getDecorView();
            boolean handled = dialog ? d.dispatchKeyEvent(e) : top.dispatchKeyEvent(e);
            // an unhandled arrow key moves the focus, as the window's input stage does on a device
            int direction = code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN
                    ? View.FOCUS_DOWN : code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT
                    : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
            View focused = window.findFocus();
            if (!handled && action == KeyEvent.ACTION_DOWN && direction != 0 && focused != null) {
                View next = focused.focusSearch(direction);
                if (next != null) next.requestFocus(direction);
            }
        }
    }

    private void print() throws Exception {
        System.out.println("== screen: " + top.getClass().getName() + (top.isFinishing() ? " (finishing)" : ""));
        dump(top.getWindow().getDecorView(), "  ");
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            System.out.println("== popup");
            dump(popup.getContentView(), "  ");
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (!d.isShowing()) continue;
            System.out.println("== dialog: " + d.getClass().getName());
            dump(d.getWindow().getDecorView(), "  ");
        }
        if (org.robolectric.shadows.ShadowToast.getLatestToast() != null) {
            System.out.println("== last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        View root = top.getWindow().getDecorView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1280, h = root.getHeight() > 0 ? root.getHeight() : 720;
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        // dialogs are windows of their own: drawn over the activity, as the screen shows them
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) d.getWindow().getDecorView().draw(canvas);
        }
        String png = System.getProperty("png", "screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png);
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            // in a focused list, only its selected row has the focus
            boolean focused = false;
            for (View c = null, a = v; a != null && !focused; c = a, a = a.getParent() instanceof View ? (View) a.getParent() : null) {
                focused = a.isFocused() && (!(a instanceof android.widget.AdapterView) || ((android.widget.AdapterView<?>) a).getSelectedView() == c);
                if (a.isFocused()) break;
            }
            System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText() + (focused ? "  <focus>" : ""));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent);
        }
    }

    private static String extras(Intent i) {
        return i.getExtras() == null ? "" : i.getExtras().toString();
    }
}
