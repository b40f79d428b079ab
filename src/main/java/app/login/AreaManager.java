package app.login;

import java.util.ArrayList;
import java.util.List;

/**
 * The viewer's area (pref key_my_area) and the area categories to choose from. The live screen's
 * channel list brings no area categories, so the lists stay empty there.
 */
public class AreaManager {
    public static final AreaManager instance = new AreaManager();
    public final List<ProgramEntry> areaCategories = new ArrayList<>();
    public final List<String> areaNames = new ArrayList<>();
    public final List<String> areaTitles = new ArrayList<>();
    /** The viewer's area entry (CategoryLoadTask2); it joins the menu when it holds items. */
    public final ProgramEntry areaCategory = new ProgramEntry("", 0);

    public String getCurrentArea() {
        return AppSettings.instance.prefs.preferences.getString("key_my_area", "");
    }

    /** The category at this position has changed: the channel selection is refreshed. */
    public void notifyCategoryChanged(int position) {
        ChannelController.INSTANCE.refreshChannelSelection();
    }
}
