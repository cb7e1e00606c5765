/*
 * Implements Settings by reading typed values from a SharedPreferences; each getter returns the
 * given default when the key is absent.
 */
package vb;

import android.content.SharedPreferences;

// The app's settings over a preferences file.
public class PreferenceSettings implements Settings {
    public final SharedPreferences prefs;

    public PreferenceSettings(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    /**
     * SharedPreferences throws ClassCastException when the key holds a value of another type.
     */
    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }
}
