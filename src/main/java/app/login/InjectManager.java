package app.login;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared app-wide objects: the preferences and the packages named for injection.
 */
public class InjectManager {
    public static final InjectManager instance = new InjectManager();
    public PrefsWrapper prefs;
    public final List<String> packages = new ArrayList<>();
}
