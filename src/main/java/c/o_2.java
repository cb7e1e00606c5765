package c;

import android.app.Application;

// The application: holds the app's settings.
public class o_2 extends Application {
    public static vb.PreferenceSettings b;

    public static vb.Settings f() {
        return b;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        b = new vb.PreferenceSettings(getSharedPreferences("settings", MODE_PRIVATE));
    }
}
