package com.sylatro.utils;

import android.app.Application;
import android.util.DisplayMetrics;

/**
 * Scales the app's display metrics so that a layout designed for designWidth dp fills the screen's
 * width on every device.
 */
public class ScreenFit {
    private final Application application;
    private final float designWidth;

    public ScreenFit(Application application, float designWidth) {
        this.application = application;
        this.designWidth = designWidth;
    }

    public void adapt() {
        DisplayMetrics metrics = application.getResources().getDisplayMetrics();
        float density = metrics.widthPixels / designWidth;
        metrics.scaledDensity = density * (metrics.scaledDensity / metrics.density);
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
