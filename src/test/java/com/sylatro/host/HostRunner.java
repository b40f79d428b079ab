package com.sylatro.host;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.app.JobIntentService;

import com.sylatro.server.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowJobScheduler;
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
 * stand-in, copies the files of -Dpush to storage, starts the launcher activity named by -Dlaunch
 * (with the action and extras of -Daction and -Dextras) as Android would, runs the main looper,
 * follows each activity and service the app starts, sends the keys of -Dkeys, and prints the visible
 * screen as text and to the PNG of -Dpng. Run through the README's start command (not part of the test suite).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi", shadows = HostRunner.Jobs.class)
public class HostRunner {

    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private final java.util.Map<String, ServiceController<? extends Service>> services = new java.util.LinkedHashMap<>();
    private int startId;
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
        push(System.getProperty("push", ""));
        String launch = System.getProperty("launch", "StartActivity");
        String action = System.getProperty("action", "");
        Intent intent = action.isEmpty() ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER) : new Intent(action);
        intent.setClassName("com.sylatro", launcher(launch));
        for (String extra : System.getProperty("extras", "").split("\\s+")) {
            if (extra.contains("=")) intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
        }
        start(intent);
        settle();
        for (String key : System.getProperty("keys", "").split("[,\\s]+")) {
            if (key.isEmpty()) continue;
            press(key);
            settle();
        }
        print();
        for (ServiceController<? extends Service> c : services.values()) c.destroy();
    }

    /**
     * As adb push does: copies each LOCAL_FILE of "LOCAL_FILE:PATH ..." to PATH on external storage, where
     * Android/data/com.sylatro/files/ is the app's own folder (getExternalFilesDir).
     */
    private static void push(String files) throws java.io.IOException {
        String appFiles = "Android/data/com.sylatro/files/";
        for (String pair : files.split("\\s+")) {
            if (!pair.contains(":")) continue;
            String path = pair.substring(pair.indexOf(':') + 1);
            java.io.File to = path.startsWith(appFiles)
                    ? new java.io.File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), path.substring(appFiles.length()))
                    : new java.io.File(Environment.getExternalStorageDirectory(), path);
            to.getParentFile().mkdirs();
            java.nio.file.Files.copy(java.nio.file.Paths.get(pair.substring(0, pair.indexOf(':'))), to.toPath(),
                    java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            System.out.println("pushed " + to);
        }
    }

    /**
     * Android's part for the app's services: creates each one it starts (onCreate, onStartCommand with the
     * intent), destroys it on stopService, and hands the work it enqueues to its JobIntentService.
     */
    private void services() throws Exception {
        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent i; (i = app.getNextStartedService()) != null; ) {
            if (i.getComponent().getPackageName().equals("com.sylatro")) service(i).withIntent(i).startCommand(0, ++startId);
        }
        for (Intent i; (i = app.getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> c = services.remove(i.getComponent().getClassName());
            if (c != null) c.destroy();
        }
        for (Intent work; (work = Jobs.WORK.poll()) != null; ) {
            Intent job = work;
            Service s = service(job).get();
            java.lang.reflect.Method handle = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            handle.setAccessible(true);
            new Thread(() -> {
                try {
                    handle.invoke(s, job);
                } catch (ReflectiveOperationException e) {
                    e.printStackTrace();
                }
            }).start();
        }
    }

    /** The app's running service that the intent is for, created when it isn't running. */
    @SuppressWarnings("unchecked")
    private ServiceController<? extends Service> service(Intent i) throws ClassNotFoundException {
        System.out.println("service " + i.getComponent().getShortClassName() + " " + i.getAction());
        ServiceController<? extends Service> c = services.get(i.getComponent().getClassName());
        if (c == null) {
            c = Robolectric.buildService((Class<? extends Service>) Class.forName(i.getComponent().getClassName()), i).create();
            services.put(i.getComponent().getClassName(), c);
        }
        return c;
    }

    /** The job scheduler, keeping the work that JobIntentService.enqueueWork hands it (with its service). */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class Jobs extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        static final java.util.Queue<Intent> WORK = new java.util.concurrent.ConcurrentLinkedQueue<>();

        @Override
        @Implementation
        public int enqueue(JobInfo job, JobWorkItem work) {
            WORK.add(new Intent(work.getIntent()).setComponent(job.getService()));
            return super.enqueue(job, work);
        }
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
            services();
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
            // an unhandled arrow key moves the focus, as the window's input stage does on a device (with no
            // focus, it gives the window its default focus)
            int direction = code == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP : code == KeyEvent.KEYCODE_DPAD_DOWN
                    ? View.FOCUS_DOWN : code == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT
                    : code == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : 0;
            View focused = window.findFocus();
            if (!handled && action == KeyEvent.ACTION_DOWN && direction != 0 && focused == null) {
                window.restoreDefaultFocus();
            } else if (!handled && action == KeyEvent.ACTION_DOWN && direction != 0) {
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
