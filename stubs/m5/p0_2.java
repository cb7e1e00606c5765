// Stand-in for ExoPlayer's TrackGroup (shrunk name m5.p0_2): formats of one kind of track.
package m5;

import i4.h0_2;

public final class p0_2 {
    public final int a;
    private final h0_2[] formats;

    /**
     * An empty list is taken here; ExoPlayer's TrackGroup rejects a group with no formats.
     */
    public p0_2(h0_2... formats) {
        this.formats = formats;
        a = formats.length;
    }

    public h0_2 b(int index) {
        return formats[index];
    }
}
