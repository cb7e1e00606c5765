// Stand-in for ExoPlayer's DefaultMediaSourceFactory (shrunk name m5.g_2): makes media sources of media items, asking the ads loader provider c for a loader when an item carries an ads configuration.
package m5;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import i4.l0_2;
import i6.k_2;

public class g_2 {
    private final k_2.a_2 dataSourceFactory;
    public a_2 c;
    public StyledPlayerView d;

    public g_2(k_2.a_2 dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
    }

    public t_2 a(l0_2 mediaItem) {
        if (mediaItem.c.d != null && c != null) {
            c.a(mediaItem.c.d);
        }
        return new t_2(mediaItem, dataSourceFactory);
    }

    // Stand-in for AdsMediaSource's AdsLoader.Provider.
    public interface a_2 {
        p4.b_2 a(l0_2.b_2 adsConfiguration);
    }
}
