// Stand-in for ExoPlayer's Renderer (shrunk name i4.e1_2): only its track type x() (2 video, 1 audio, 3 text).
package i4;

public final class e1_2 {
    private final int trackType;

    public e1_2(int trackType) {
        this.trackType = trackType;
    }

    public int x() {
        return trackType;
    }
}
