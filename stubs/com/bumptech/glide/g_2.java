// Stands in for Glide's RequestBuilder (shrunk name g_2), a library that is not rebuilt: into(view) shows the placeholder, then the URL's image.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.WeakHashMap;

public class g_2 extends a_2 {
    private static final Map<ImageView, g_2> LATEST = new WeakHashMap<>();
    private final String url;

    g_2(String url) {
        this.url = url;
    }

    public void y(ImageView view) {
        synchronized (LATEST) {
            LATEST.put(view, this);
        }
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        if (url == null || url.isEmpty()) {
            return;
        }
        Thread loader = new Thread(() -> {
            Bitmap bitmap = load();
            if (bitmap != null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    synchronized (LATEST) {
                        if (LATEST.get(view) != this) {
                            return;
                        }
                    }
                    view.setImageBitmap(bitmap);
                });
            }
        }, "glide-stand-in");
        loader.setDaemon(true);
        loader.start();
    }

    private Bitmap load() {
        try {
            URLConnection connection = new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection instanceof HttpURLConnection http && http.getResponseCode() >= 400) {
                http.disconnect();
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
