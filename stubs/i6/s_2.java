// Stand-in for ExoPlayer's DefaultHttpDataSource (shrunk name i6.s_2): HTTP(S) with the user agent, or a file; a_2 is its Factory.
package i6;

import android.net.Uri;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class s_2 implements k_2 {
    private final String userAgent;

    public s_2(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public InputStream a(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if (scheme == null) {
            return new FileInputStream(uri.toString());
        }
        if (scheme.equals("file")) {
            return new FileInputStream(uri.getPath());
        }
        if (!scheme.equals("http") && !scheme.equals("https")) {
            throw new IOException("Unsupported URI scheme: " + uri);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setConnectTimeout(8000);
        connection.setReadTimeout(8000);
        if (userAgent != null) {
            connection.setRequestProperty("User-Agent", userAgent);
        }
        int code = connection.getResponseCode();
        if (code < 200 || code > 299) {
            connection.disconnect();
            // A response outside 2xx gives a plain IOException here, where ExoPlayer throws its
            // InvalidResponseCodeException, which carries the code.
            throw new IOException("Response code: " + code + " for " + uri);
        }
        return connection.getInputStream();
    }

    public static final class a_2 implements k_2.a_2 {
        private final String userAgent;

        public a_2(String userAgent) {
            this.userAgent = userAgent;
        }

        @Override
        public k_2 a() {
            return new s_2(userAgent);
        }
    }
}
