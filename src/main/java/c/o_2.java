package c;

import android.app.Application;

// The application: holds the app's settings.
public class o_2 extends Application {
    public static vb.b_2 b;

    public static vb.a_2 f() {
        return b;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        b = new vb.b_2(getSharedPreferences("settings", MODE_PRIVATE));
    }
}
