/*
 * Converts sizes laid out for 1920x1080 into pixels of the current screen. It reads the system
 * display metrics on every call and keeps no state. Widths scale by screen width / 1920 and
 * heights by screen height / 1080; several int helpers simply call scale. adapt applies both
 * factors to a view's layout params.
 */
package app.login;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Scales sizes laid out for a 1920x1080 screen to the screen in use.
 */
public class DensityUtil {
    public static final DensityUtil instance = new DensityUtil();

    public static DensityUtil getInstance() {
        return instance;
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public int scale(int size) {
        // The product is rounded to the nearest pixel. For example, scale(16) on a 1280-wide
        // screen gives 16*1280/1920 = 10.67, which becomes 11.
        return Math.round(size * metrics().widthPixels / 1920f);
    }

    public int scaleInt(int size) {
        return scale(size);
    }

    public int scaleSize(int size) {
        return scale(size);
    }

    public int scaleWidth(int size) {
        return scale(size);
    }

    public int scaleText(int size) {
        return scale(size);
    }

    public float scaleFloat(float size) {
        return size * metrics().widthPixels / 1920f;
    }

    public int scaleHeight(int size) {
        // Example: 100 units on a 720-high screen gives 66.67, which becomes 67.
        return Math.round(size * metrics().heightPixels / 1080f);
    }

    public int dp2px(int dp) {
        return Math.round(dp * metrics().density);
    }

    public int sp2px(int sp) {
        return Math.round(sp * metrics().scaledDensity);
    }

    /** Scales a view's fixed size and margins. */
    public void adapt(View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            return;
        }
        // Only positive sizes are scaled; MATCH_PARENT (-1), WRAP_CONTENT (-2) and 0 stay as they
        // are. Calling adapt twice on the same view scales it twice.
        if (p.width > 0) p.width = scale(p.width);
        if (p.height > 0) p.height = scaleHeight(p.height);
        if (p instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams m = (ViewGroup.MarginLayoutParams) p;
            // Horizontal margins follow the width factor and vertical margins follow the height
            // factor.
            m.setMargins(scale(m.leftMargin), scaleHeight(m.topMargin), scale(m.rightMargin), scaleHeight(m.bottomMargin));
        }
        // The params are set again so the view requests a new layout with the changed values.
        view.setLayoutParams(p);
    }
}
