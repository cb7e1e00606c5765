// Stands in for libVLC's IVLCVout, a renderer that is not rebuilt: the video output only keeps its window size.
package org.videolan.libvlc.interfaces;

import android.view.SurfaceView;

public interface IVLCVout {
    void setWindowSize(int width, int height);

    void setVideoView(SurfaceView videoView);

    void attachViews();

    int getWindowWidth();

    int getWindowHeight();
}
