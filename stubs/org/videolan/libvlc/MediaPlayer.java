// Stands in for libVLC's MediaPlayer, a renderer that is not rebuilt: it decodes nothing and keeps media, state, volume, time,
// length and view settings. When the media first plays it opens its URI on another thread, with the ExoPlayer stand-in's
// playlist reading: an HLS playlist that ends gives the length; live streams and other media stay 0 (unknown).
package org.videolan.libvlc;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;
import i4.l1_2;
import java.io.IOException;
import org.videolan.libvlc.interfaces.IVLCVout;

public class MediaPlayer {
    public static class Event {
        public static final int Buffering = 0x103;
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;

        public final int type;

        public Event(int type) {
            this.type = type;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    public final LibVLC libVLC;
    public boolean audioDigitalOutputEnabled;
    private Media media;
    private Media opened;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private EventListener listener;
    private boolean playing;
    private long time;
    private long playingSince;
    private int volume = 100;
    public String aspectRatio;
    public float scale;
    private long length;
    public int windowWidth;
    public int windowHeight;
    private final IVLCVout vout = new IVLCVout() {
        @Override
        public void setWindowSize(int w, int h) {
            windowWidth = w;
            windowHeight = h;
        }

        @Override
        public void setVideoView(SurfaceView videoView) {}

        @Override
        public void attachViews() {}
    };

    public MediaPlayer(LibVLC libVLC) {
        this.libVLC = libVLC;
    }

    public void setMedia(Media media) {
        this.media = media;
        playing = false;
        time = 0L;
        length = 0L;
        opened = null;
    }

    public Media getMedia() {
        return media;
    }

    public void setAudioDigitalOutputEnabled(boolean enabled) {
        audioDigitalOutputEnabled = enabled;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public void setAspectRatio(String aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void play() {
        if (media != null && opened != media) {
            open(opened = media);
        }
        if (!playing) {
            playingSince = SystemClock.elapsedRealtime();
            playing = true;
            // Playing is sent at once from play() itself, and Buffering is never sent, whereas
            // libVLC sends Buffering events while it fills its buffers before and during playback.
            send(Event.Playing);
        }
    }

    public void pause() {
        if (playing) {
            time = getTime();
            playing = false;
            send(Event.Paused);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
    }

    // Time stops at the length once it is known.
    public long getTime() {
        // Unlike libVLC, which reports the decoded position, time here is wall-clock time since
        // play: a stored time of 5000 ms with 3000 ms elapsed gives 8000, capped at the length
        // once known.
        long now = playing ? time + SystemClock.elapsedRealtime() - playingSince : time;
        return length > 0L ? Math.min(now, length) : now;
    }

    public void setTime(long time) {
        this.time = Math.max(0L, length > 0L ? Math.min(time, length) : time);
        playingSince = SystemClock.elapsedRealtime();
    }

    public long getLength() {
        return length;
    }

    /**
     * Unlike libVLC's release, no native player is freed and the media is kept; the time is frozen
     * and the listener dropped.
     */
    public void release() {
        time = getTime();
        playing = false;
        listener = null;
    }

    private void open(Media opening) {
        Thread loader = new Thread(() -> {
            long read;
            try {
                // The length comes from reading the URI as a playlist rather than from a demuxer,
                // so only an HLS playlist that ends gives a length and every failure leaves 0.
                read = Math.max(0L, l1_2.duration(l1_2.read(opening.getUri(), new i6.s_2(null))));
            } catch (IOException | RuntimeException e) {
                read = 0L;
            }
            long result = read;
            handler.post(() -> {
                if (media == opening) {
                    length = result;
                }
            });
        }, "libvlc-loader");
        loader.setDaemon(true);
        loader.start();
    }

    private void send(int type) {
        if (listener != null) {
            listener.onEvent(new Event(type));
        }
    }
}
