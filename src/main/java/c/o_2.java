/*
 * Builds the app's settings from its private settings preferences in onCreate. The static field
 * stays null until onCreate runs.
 */
package c;

import android.app.Application;

// The application: holds the app's settings.
public class o_2 extends Application {
    public static vb.PreferenceSettings settings;

    public static vb.Settings settings() {
        return settings;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        settings = new vb.PreferenceSettings(getSharedPreferences("settings", MODE_PRIVATE));
    }
}
