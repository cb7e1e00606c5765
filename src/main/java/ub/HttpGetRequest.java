/*
 * Fetches a URL on a new thread with the app's user agent and sends the body or the failure to the
 * listener through a main-looper Handler. Work starts in the constructor, so creating the object
 * sends the request. The tag is passed back unchanged, so one listener can tell several requests
 * apart.
 */
package ub;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.synolix.dhmstreamsxc.util.Config;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

// A GET request made on another thread; the listener is answered on the main thread.
public class HttpGetRequest {
    public HttpGetRequest(Context context, RequestListener listener, String tag, String url) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // Stays -1 when the connection fails before any status arrives, and that is the code
            // onFailure then receives.
            int code = -1;
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestProperty("User-Agent", Config.userAgent);
                code = connection.getResponseCode();
                // Any status outside 200 to 299 becomes an IOException. A 404, for example,
                // reaches onFailure with code 404 and message "HTTP 404".
                if (code / 100 != 2) {
                    throw new IOException("HTTP " + code);
                }
                String body;
                try (InputStream in = connection.getInputStream()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                main.post(() -> listener.onSuccess(body, tag));
            } catch (IOException ex) {
                // A final copy is needed because code is reassigned above, and a lambda can
                // capture only effectively final locals.
                int failure = code;
                main.post(() -> listener.onFailure(failure, String.valueOf(ex.getMessage()), tag));
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }).start();
    }
}
