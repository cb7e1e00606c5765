package androidx.appcompat.widget;

import android.content.SharedPreferences;

public class k1_2 {
    public static vb.a_2 a(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
        return c.o_2.f();
    }
}
