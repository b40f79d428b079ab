/*
 * Opens one SharedPreferences file once and keeps a single editor on it; put stores a value by its
 * runtime type and remove drops a key, and each writes out at once with apply.
 */
package app.login;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named preferences file with its editor.
 */
public class PrefsWrapper {
    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public PrefsWrapper(Context context, String name, int mode, boolean multiProcess) {
        preferences = context.getSharedPreferences(name, mode);
        editor = preferences.edit();
    }

    public void remove(String key) {
        editor.remove(key).apply();
    }

    /**
     * Null removes the key; an Integer, Long or Boolean keeps its type; anything else is saved as
     * its String.valueOf text, so a Float 1.5 becomes "1.5".
     */
    public void put(String key, Object value) {
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
