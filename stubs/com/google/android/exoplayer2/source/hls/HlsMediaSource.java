// Stand-in for ExoPlayer's HlsMediaSource: a media source whose playlist the player reads.
package com.google.android.exoplayer2.source.hls;

import i4.l0_2;
import i6.k_2;
import m5.t_2;
import r5.d_2;

public final class HlsMediaSource extends t_2 {
    private HlsMediaSource(l0_2 mediaItem, k_2.a_2 dataSourceFactory) {
        super(mediaItem, dataSourceFactory);
    }

    public static final class Factory {
        private final k_2.a_2 dataSourceFactory;
        public d_2 b;
        public boolean i;

        public Factory(k_2.a_2 dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public HlsMediaSource d(l0_2 mediaItem) {
            return new HlsMediaSource(mediaItem, dataSourceFactory);
        }
    }
}
