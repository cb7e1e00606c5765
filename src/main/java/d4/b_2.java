package d4;

import android.content.SharedPreferences;

public class b_2 {
    public static void a(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
