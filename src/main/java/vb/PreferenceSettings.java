package vb;

import android.content.SharedPreferences;

// The app's settings over a preferences file.
public class PreferenceSettings implements Settings {
    public final SharedPreferences a;

    public PreferenceSettings(SharedPreferences a) {
        this.a = a;
    }

    public boolean a(String key, boolean def) {
        return a.getBoolean(key, def);
    }

    public int b(String key, int def) {
        return a.getInt(key, def);
    }

    public String c(String key, String def) {
        return a.getString(key, def);
    }
}
