// Stand-in for ExoPlayer's StyledPlayerControlView (shrunk name d_2): only its VisibilityListener m_2.
package com.google.android.exoplayer2.ui;

public final class d_2 {
    public interface m_2 {
        void n(int visibility);
    }
}
