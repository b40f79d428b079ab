/*
 * Android service whose lifecycle callbacks are each forwarded to the ServiceManager singleton
 * together with this service instance, so binding, start results and teardown are decided there.
 * The base class work in onCreate and onDestroy runs first.
 */
package com.google.kanku.lite.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.kanku.lite.ServiceManager;

/**
 * 所有Service生命周期，交由ServiceManager管理
 */
public class CukanService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return ServiceManager.getInstance().onBind(this, intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceManager.getInstance().onCreate(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceManager.getInstance().onDestroy(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return ServiceManager.getInstance().onStartCommand(this, intent, flags, startId);
    }
}
