package mb;

import android.view.View;

import com.synolix.dhmstreamsxc.PlayStreamEPGActivity;

import org.videolan.libvlc.MediaPlayer;

// 1: the VLC player's events; 2: the ads loader provider.
public class EngineCallbacks implements MediaPlayer.EventListener, m5.g_2.a_2 {
    public final PlayStreamEPGActivity a;
    public final int b;

    public EngineCallbacks(PlayStreamEPGActivity a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void onEvent(MediaPlayer.Event event) {
        if (event.type == MediaPlayer.Event.Buffering) {
            if (a.showBufferingSpinner) {
                a.loadingBar.setVisibility(View.VISIBLE);
            }
            a.playbackState = "buffering";
        } else if (event.type == MediaPlayer.Event.Playing) {
            a.loadingBar.setVisibility(View.INVISIBLE);
            a.playbackState = "playing";
        }
    }

    @Override
    public p4.b_2 a(i4.l0_2.b_2 adsConfiguration) {
        return a.adsLoader;
    }
}
