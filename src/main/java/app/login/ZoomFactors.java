/*
 * Maps a leanback FocusHighlight zoom level to the id of the matching lb_focus_zoom_factor
 * fraction resource.
 */
package app.login;

import androidx.leanback.widget.FocusHighlight;

/**
 * The fraction resource of each leanback zoom level.
 */
public class ZoomFactors {
    public static int getFractionId(int level) {
        switch (level) {
            case FocusHighlight.ZOOM_FACTOR_SMALL:
                return androidx.leanback.R.fraction.lb_focus_zoom_factor_small;
            case FocusHighlight.ZOOM_FACTOR_XSMALL:
                return androidx.leanback.R.fraction.lb_focus_zoom_factor_xsmall;
            case FocusHighlight.ZOOM_FACTOR_MEDIUM:
                return androidx.leanback.R.fraction.lb_focus_zoom_factor_medium;
            case FocusHighlight.ZOOM_FACTOR_LARGE:
                return androidx.leanback.R.fraction.lb_focus_zoom_factor_large;
            default:
                // Any other level, including ZOOM_FACTOR_NONE, yields 0, which is not a resource
                // id, so the caller gets no fraction to load for that level.
                return 0;
        }
    }
}
