// Stands in for libVLC's MediaPlayer, a renderer that is not rebuilt: it decodes nothing and keeps media, state, volume, time,
// length and view settings. It parses no media, so the length stays 0 (unknown) unless a test sets what a parsed file would report.
package org.videolan.libvlc;

import android.os.SystemClock;
import android.view.SurfaceView;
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
    private EventListener listener;
    private boolean playing;
    private long time;
    private long playingSince;
    private int volume = 100;
    public String aspectRatio;
    public float scale;
    public long length;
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
        if (!playing) {
            playingSince = SystemClock.elapsedRealtime();
            playing = true;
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

    public long getTime() {
        return playing ? time + SystemClock.elapsedRealtime() - playingSince : time;
    }

    public void setTime(long time) {
        this.time = Math.max(0L, time);
        playingSince = SystemClock.elapsedRealtime();
    }

    public long getLength() {
        return length;
    }

    public void release() {
        time = getTime();
        playing = false;
        listener = null;
    }

    private void send(int type) {
        if (listener != null) {
            listener.onEvent(new Event(type));
        }
    }
}
