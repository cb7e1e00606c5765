// Stands in for Glide's RequestManager (shrunk name h_2), a library that is not rebuilt: load(url) gives a request.
package com.bumptech.glide;

import android.content.Context;

public class h_2 {
    public final Context context;

    h_2(Context context) {
        this.context = context;
    }

    public g_2 n(String url) {
        return new g_2(url);
    }
}
