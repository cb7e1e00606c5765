// Stands in for libVLC's IVLCVout, a renderer that is not rebuilt: the video output draws nothing.
package org.videolan.libvlc.interfaces;

import android.view.SurfaceView;

public interface IVLCVout {
    void setWindowSize(int width, int height);

    void setVideoView(SurfaceView videoView);

    void attachViews();
}
