package m3;

import android.util.Log;

public class c_2 {
    public static void a(StringBuilder sb, String s, String tag) {
        Log.d(tag, sb.append(s).toString());
    }
}
