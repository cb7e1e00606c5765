package mb;

import android.content.SharedPreferences;

public class k_2 {
    public static void a(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
