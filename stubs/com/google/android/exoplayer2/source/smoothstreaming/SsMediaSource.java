// Stand-in for ExoPlayer's SsMediaSource: a media source read as it is (the manifest is not parsed).
package com.google.android.exoplayer2.source.smoothstreaming;

import i4.l0_2;
import i6.k_2;
import m5.t_2;

public final class SsMediaSource extends t_2 {
    private SsMediaSource(l0_2 mediaItem, k_2.a_2 dataSourceFactory) {
        super(mediaItem, dataSourceFactory);
    }

    public static final class Factory {
        private final k_2.a_2 dataSourceFactory;

        public Factory(k_2.a_2 dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public SsMediaSource d(l0_2 mediaItem) {
            return new SsMediaSource(mediaItem, dataSourceFactory);
        }
    }
}
