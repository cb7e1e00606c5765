package androidx.appcompat.widget;

import android.content.SharedPreferences;

public class l1_2 {
    public static void a(SharedPreferences prefs, String key, String def, StringBuilder sb, String s) {
        sb.append(prefs.getString(key, def)).append(s);
    }
}
