package pb;

import android.content.Context;

// The app's HTTP data sources.
public class HttpDataSources {
    /**
     * Each call builds a new factory from the given user agent.
     */
    public static i6.k_2.a_2 factory(Context context, String userAgent) {
        return new i6.s_2.a_2(userAgent);
    }
}
