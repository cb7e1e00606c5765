// Stand-in for ExoPlayer's ProgressiveMediaSource (shrunk name m5.e0_2): a media source read as it is.
package m5;

import i4.l0_2;
import i6.k_2;
import i6.v_2;
import n4.l_2;
import v3.c_2;

public class e0_2 extends t_2 {
    public e0_2(l0_2 mediaItem, k_2.a_2 dataSourceFactory, c_2 extractorsFactory, l_2 drmSessionManager,
            v_2 loadErrorHandlingPolicy, int continueLoadingCheckIntervalBytes, Object tag) {
        // Keeps only the item and data source factory here; ExoPlayer's source also uses the
        // extractors, DRM manager and load error policy.
        super(mediaItem, dataSourceFactory);
    }
}
