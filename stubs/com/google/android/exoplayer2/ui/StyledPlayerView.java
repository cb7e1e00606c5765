// Stand-in for ExoPlayer's StyledPlayerView: a FrameLayout that holds its player, resize mode and controller flag; it draws nothing.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import i4.z0_2;

public class StyledPlayerView extends FrameLayout {
    private z0_2 player;
    private int resizeMode;
    private boolean useController = true;

    public StyledPlayerView(Context context) {
        super(context);
    }

    public StyledPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayer(z0_2 player) {
        this.player = player;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public int getResizeMode() {
        return resizeMode;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }
}
