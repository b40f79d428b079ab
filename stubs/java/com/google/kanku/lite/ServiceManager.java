/*
 * Stand-in for the "kanku lite" SDK's service manager (an outside SDK that can't be had): the SDK
 * runs its work in the services it is handed. Here it only keeps track of the services it runs, has
 * no binder to give, and asks not to be restarted.
 */
package com.google.kanku.lite;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class ServiceManager {
    private static final ServiceManager INSTANCE = new ServiceManager();
    private final Set<Service> running = Collections.synchronizedSet(new LinkedHashSet<Service>());

    public static ServiceManager getInstance() {
        return INSTANCE;
    }

    public void onCreate(Service service) {
        running.add(service);
    }

    public int onStartCommand(Service service, Intent intent, int flags, int startId) {
        running.add(service);
        return Service.START_NOT_STICKY;
    }

    public IBinder onBind(Service service, Intent intent) {
        return null;
    }

    public void onDestroy(Service service) {
        running.remove(service);
    }

    public boolean isRunning(Service service) {
        return running.contains(service);
    }
}
