/*
 * Stand-in for the "kanku lite" SDK's entry point (an outside SDK that can't be had): it only takes
 * the Application, so that MyApplication's start runs on; ServiceManager serves CukanService.
 */
package com.google.kanku.lite;

import android.app.Application;

public class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();
    private Application application;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
