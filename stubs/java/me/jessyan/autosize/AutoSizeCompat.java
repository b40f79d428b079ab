/*
 * Stand-in for AndroidAutoSize's AutoSizeCompat (me.jessyan:autosize is not served): like the
 * library, it sets the density so that the design width given by the manifest meta-data
 * design_width_in_dp fills the screen's width; without that setting it leaves the density as it is.
 */
package me.jessyan.autosize;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.Utils;

public final class AutoSizeCompat {

    public static void autoConvertDensityOfGlobal(Resources resources) {
        int designWidth = 0;
        try {
            ApplicationInfo info = Utils.getApp().getPackageManager()
                    .getApplicationInfo(Utils.getApp().getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) designWidth = info.metaData.getInt("design_width_in_dp");
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (designWidth <= 0) return;
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float density = metrics.widthPixels / (float) designWidth;
        metrics.scaledDensity = density * (metrics.scaledDensity / metrics.density);
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
