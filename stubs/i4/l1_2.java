// Stand-in for ExoPlayer's SimpleExoPlayer (shrunk name i4.l1_2): decodes nothing; it opens the media's URI on another thread, reads an HLS playlist's duration or tracks, and answers on the main looper.
package i4;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import m5.p0_2;
import m5.q0_2;

public class l1_2 extends e_2 implements q_2 {
    // C.TIME_UNSET: the duration while it is unknown (live, or not read yet).
    public static final long TIME_UNSET = Long.MIN_VALUE + 1;
    private static final Pattern EXTINF = Pattern.compile("#EXTINF:\\s*(-?\\d+(?:\\.\\d+)?)");
    private static final Pattern ATTRIBUTE = Pattern.compile("([A-Z0-9-]+)=(?:\"([^\"]*)\"|([^,]*))");

    public final i0_2 d;
    public float A = 1.0F;
    private final g6.e_2 trackSelector;
    private final m5.g_2 mediaSourceFactory;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<z0_2.e_2> listeners = new CopyOnWriteArrayList<>();
    private final Runnable endCheck = this::checkEnd;
    public m5.t_2 media;
    private int state = 1;
    private boolean playWhenReady;
    private int repeatMode;
    private long positionMs;
    private long positionTime;
    private long durationMs = TIME_UNSET;
    private int loadId;
    private boolean released;

    l1_2(m_2 renderersFactory, g6.e_2 trackSelector, m5.g_2 mediaSourceFactory) {
        d = new i0_2(renderersFactory.a(), Looper.getMainLooper());
        this.trackSelector = trackSelector;
        this.mediaSourceFactory = mediaSourceFactory;
    }

    public void D(z0_2.e_2 listener) {
        listeners.add(listener);
    }

    public void g0(m5.t_2 mediaSource) {
        media = mediaSource;
        durationMs = TIME_UNSET;
        positionMs = 0;
        positionTime = SystemClock.elapsedRealtime();
        if (state != 1) {
            load();
        }
    }

    @Override
    public void q(List<l0_2> mediaItems, boolean resetPosition) {
        // Only the first item is used and resetPosition is ignored, whereas ExoPlayer's
        // setMediaItems replaces the whole playlist and resets the position when asked; an empty
        // list throws IndexOutOfBoundsException here, where ExoPlayer accepts it.
        g0(mediaSourceFactory.a(mediaItems.get(0)));
    }

    public void prepare() {
        if (state == 1 && media != null && !released) {
            load();
        }
    }

    @Override
    public void v(boolean playWhenReady) {
        rebase();
        this.playWhenReady = playWhenReady;
        scheduleEnd();
    }

    @Override
    public void W(long positionMs) {
        this.positionMs = Math.max(0, durationMs == TIME_UNSET ? positionMs : Math.min(positionMs, durationMs));
        positionTime = SystemClock.elapsedRealtime();
        if (state == 4 && this.positionMs < durationMs) {
            setState(3);
        } else {
            scheduleEnd();
        }
    }

    @Override
    public boolean isPlaying() {
        // Only the state and playWhenReady count here, unlike ExoPlayer, which also requires that
        // there is no playback suppression reason.
        return state == 3 && playWhenReady;
    }

    public int getPlaybackState() {
        return state;
    }

    public long getCurrentPosition() {
        // While playing, the position is the wall-clock time since the last rebase rather than a
        // rendered position: positionMs 1000 with 500 ms elapsed gives 1500, capped at the
        // duration when one is known.
        long position = positionMs + (isPlaying() ? SystemClock.elapsedRealtime() - positionTime : 0);
        return durationMs == TIME_UNSET ? position : Math.min(position, durationMs);
    }

    public long getDuration() {
        return durationMs;
    }

    public void setRepeatMode(int repeatMode) {
        if (this.repeatMode != repeatMode) {
            this.repeatMode = repeatMode;
            fire(listener -> listener.onRepeatModeChanged(repeatMode));
        }
    }

    public void j0(float volume) {
        A = Math.max(0.0F, Math.min(1.0F, volume));
    }

    public void k0() {
        loadId++;
        setState(1);
    }

    public void d0() {
        loadId++;
        rebase();
        state = 1;
        released = true;
        handler.removeCallbacks(endCheck);
        listeners.clear();
    }

    public void m0() {
        if (Looper.myLooper() != d.p) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    private void load() {
        int id = ++loadId;
        m5.t_2 source = media;
        setState(2);
        Thread loader = new Thread(() -> {
            try {
                String playlist = read(source.a.c.a, source.b.a());
                answer(id, () -> ready(playlist));
            } catch (IOException | RuntimeException e) {
                answer(id, () -> fail(e));
            }
        }, "l1_2-loader");
        loader.setDaemon(true);
        loader.start();
    }

    // Opens the URI; returns the text of an HLS playlist, or "" for other content.
    public static String read(Uri uri, i6.k_2 dataSource) throws IOException {
        if (uri == null || uri.toString().isEmpty()) {
            throw new IOException("Empty URI");
        }
        try (InputStream in = dataSource.a(uri)) {
            if (!new String(in.readNBytes(7), StandardCharsets.US_ASCII).equals("#EXTM3U")) {
                return "";
            }
            // At most 4 MiB after the seven-byte header is read, so a longer playlist is cut
            // short.
            return "#EXTM3U" + new String(in.readNBytes(4 << 20), StandardCharsets.UTF_8);
        }
    }

    private void answer(int id, Runnable result) {
        handler.post(() -> {
            if (id == loadId && !released) {
                result.run();
            }
        });
    }

    // Renderer order video, audio, text, as m_2 builds them.
    private void ready(String playlist) {
        // Tracks come only from master-playlist variants and EXT-X-MEDIA audio and subtitle
        // renditions, so a media playlist leaves all three groups empty.
        List<List<h0_2>> tracks = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        for (String line : playlist.split("\\R")) {
            line = line.trim();
            if (line.startsWith("#EXT-X-STREAM-INF:")) {
                List<h0_2> video = tracks.get(0);
                video.add(new h0_2(String.valueOf(video.size()), attributes(line).get("RESOLUTION"), null));
            } else if (line.startsWith("#EXT-X-MEDIA:")) {
                Map<String, String> attributes = attributes(line);
                String type = attributes.get("TYPE");
                int renderer = "AUDIO".equals(type) ? 1 : "SUBTITLES".equals(type) ? 2 : -1;
                if (renderer >= 0) {
                    tracks.get(renderer).add(new h0_2(attributes.get("GROUP-ID") + ":" + attributes.get("NAME"),
                            attributes.get("NAME"), attributes.get("LANGUAGE")));
                }
            }
        }
        q0_2[] groups = new q0_2[tracks.size()];
        for (int i = 0; i < groups.length; i++) {
            List<h0_2> formats = tracks.get(i);
            groups[i] = formats.isEmpty() ? new q0_2() : new q0_2(new p0_2(formats.toArray(new h0_2[0])));
        }
        trackSelector.c = new g6.i_2.a_2(groups);
        durationMs = duration(playlist);
        setState(3);
    }

    // The length of an HLS playlist that ends (#EXT-X-ENDLIST), the sum of its #EXTINF; TIME_UNSET for live and other media.
    public static long duration(String playlist) {
        double seconds = 0;
        boolean segments = false;
        boolean ended = false;
        for (String line : playlist.split("\\R")) {
            line = line.trim();
            Matcher extinf = EXTINF.matcher(line);
            if (extinf.lookingAt()) {
                seconds += Math.max(0, Double.parseDouble(extinf.group(1)));
                segments = true;
            } else if (line.equals("#EXT-X-ENDLIST")) {
                ended = true;
            }
        }
        return segments && ended ? Math.round(seconds * 1000) : TIME_UNSET;
    }

    private static Map<String, String> attributes(String line) {
        Map<String, String> attributes = new HashMap<>();
        Matcher matcher = ATTRIBUTE.matcher(line.substring(line.indexOf(':') + 1));
        while (matcher.find()) {
            attributes.put(matcher.group(1), matcher.group(2) != null ? matcher.group(2) : matcher.group(3));
        }
        return attributes;
    }

    private void fail(Exception cause) {
        w0_2 error = new w0_2("Source error: " + cause.getMessage(), cause);
        setState(1);
        fire(listener -> listener.W(error));
        fire(listener -> listener.i0(error));
    }

    private void checkEnd() {
        if (!isPlaying() || durationMs == TIME_UNSET) {
            return;
        }
        if (getCurrentPosition() < durationMs) {
            scheduleEnd();
        } else if (repeatMode != 0 && durationMs > 0) {
            // Looping here notifies no listener, whereas ExoPlayer reports a position
            // discontinuity and a media item transition on each repeat.
            positionMs = 0;
            positionTime = SystemClock.elapsedRealtime();
            scheduleEnd();
        } else {
            setState(4);
        }
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endCheck);
        if (isPlaying() && durationMs != TIME_UNSET) {
            handler.postDelayed(endCheck, Math.max(0, durationMs - getCurrentPosition()));
        }
    }

    private void setState(int newState) {
        rebase();
        if (state != newState) {
            state = newState;
            fire(listener -> listener.y(newState));
        }
        scheduleEnd();
    }

    private void rebase() {
        positionMs = getCurrentPosition();
        positionTime = SystemClock.elapsedRealtime();
    }

    // Like ExoPlayer's ListenerSet: a released player calls no more listeners.
    private void fire(Consumer<z0_2.e_2> event) {
        for (z0_2.e_2 listener : listeners) {
            if (released) {
                return;
            }
            event.accept(listener);
        }
    }
}
