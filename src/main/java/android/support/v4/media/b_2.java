package android.support.v4.media;

import android.util.Log;

public class b_2 {
    public static void a(String a, String b, String tag) {
        Log.d(tag, a + b);
    }
}
