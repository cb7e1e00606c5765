// Stands in for Glide's Glide (shrunk name b_2), a library that is not rebuilt: with(context) gives a request manager.
package com.bumptech.glide;

import android.content.Context;

public final class b_2 {
    private b_2() {}

    public static h_2 d(Context context) {
        return new h_2(context);
    }
}
