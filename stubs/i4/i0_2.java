// Stand-in for ExoPlayer's ExoPlayerImpl (shrunk name i4.i0_2): the player's renderers d and application looper p.
package i4;

import android.os.Looper;

public final class i0_2 {
    public final e1_2[] d;
    public final Looper p;

    public i0_2(e1_2[] renderers, Looper applicationLooper) {
        d = renderers;
        p = applicationLooper;
    }
}
