// Stand-in for ExoPlayer's DashMediaSource: a media source read as it is (the manifest is not parsed).
package com.google.android.exoplayer2.source.dash;

import i4.l0_2;
import i6.k_2;
import m5.t_2;

public final class DashMediaSource extends t_2 {
    private DashMediaSource(l0_2 mediaItem, k_2.a_2 dataSourceFactory) {
        super(mediaItem, dataSourceFactory);
    }

    public static final class Factory {
        private final k_2.a_2 dataSourceFactory;

        public Factory(k_2.a_2 dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public DashMediaSource d(l0_2 mediaItem) {
            return new DashMediaSource(mediaItem, dataSourceFactory);
        }
    }
}
