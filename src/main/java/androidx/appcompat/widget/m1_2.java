package androidx.appcompat.widget;

import android.content.SharedPreferences;

public class m1_2 {
    public static void a(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
