package androidx.appcompat.widget;

import android.content.SharedPreferences;

public class i1_2 {
    public static String a(SharedPreferences prefs, String key, String def, StringBuilder sb) {
        return sb.append(prefs.getString(key, def)).toString();
    }
}
