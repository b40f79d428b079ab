/*
 * Once the module list is ready, initialises the Logger with the activity's context and two host
 * class names. Its init callback sets the device id, debug flag and channel, starts the host
 * manager, shows the splash and syncs settings. Host start and settings sync each run on the io
 * executor when the callback arrives on the main thread, and inline otherwise.
 */
package app.activate;

import android.content.Context;

import java.util.List;

public class LiveHostInitializer implements Logger.ReadyCallback {
    public final ListenerTarget target;

    public LiveHostInitializer(ListenerTarget target) {
        this.target = target;
    }

    @Override
    public void onReady(List<ModuleInfo> list) {
        Logger.init(
                target.context,
                "com.tv.core.player.LiveHost",
                "com.tv.core.bridge.BridgeHost",
                new InitListener() {
                    @Override
                    public void onInitialized(int code) {
                        Logger.setDeviceId(DeviceUtils.getDeviceId(target.context));
                        Logger.setDebug(AppInfo.debug);
                        Logger.setChannel(AppInfo.getChannel());
                        HostManager host = HostManager.instance;
                        Context context = target.context;
                        // Stores the application context, so the long-lived host does not keep the
                        // activity.
                        host.context = context.getApplicationContext();
                        // Start on a background thread when called from the main thread
                        if (ThreadUtils.isMainThread()) {
                            AppExecutors.io.execute(new HostStartTask(host));
                        } else {
                            host.start();
                        }
                        // When the start was queued, the splash is shown without waiting for it to
                        // finish.
                        ListenerTarget.showSplash(target);
                        SettingsSync settings = SettingsSync.instance;
                        Context context2 = target.context;
                        boolean gc = AppInfo.debug;
                        context2 = context2.getApplicationContext();
                        if (ThreadUtils.isMainThread()) {
                            AppExecutors.io.execute(new SettingsSyncTask(settings, context2, gc));
                        } else {
                            settings.sync(context2, gc);
                        }
                    }
                }
        );
    }
}
