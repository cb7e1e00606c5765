// Stand-in for ExoPlayer's MediaSource (shrunk name m5.t_2): a media item and the data source factory the player opens it with.
package m5;

import i4.l0_2;
import i6.k_2;

public class t_2 {
    public final l0_2 a;
    public final k_2.a_2 b;

    public t_2(l0_2 mediaItem, k_2.a_2 dataSourceFactory) {
        a = mediaItem;
        b = dataSourceFactory;
    }
}
