package app.login;

/**
 * How focused items zoom: the leanback zoom level (FocusHighlight.ZOOM_FACTOR_*, 0 none) and
 * whether unfocused items are dimmed.
 */
public class ScaleHelper {
    public final int level;
    public final boolean useDimmer;

    public ScaleHelper(int level, boolean useDimmer) {
        this.level = level;
        this.useDimmer = useDimmer;
    }
}
