// Stand-in for ExoPlayer's Util (shrunk name k6.f0_2): inferContentType from a file name.
package k6;

import java.util.Locale;

public final class f0_2 {
    // 0 DASH, 1 SmoothStreaming, 2 HLS, 4 other.
    public static int G(String fileName) {
        if (fileName == null) {
            return 4;
        }
        String name = fileName.toLowerCase(Locale.US);
        if (name.endsWith(".mpd")) {
            return 0;
        }
        if (name.endsWith(".m3u8")) {
            return 2;
        }
        return name.matches(".+\\.isml?(/manifest(\\(.+\\))?)?") ? 1 : 4;
    }
}
