/*
 * Serves two roles. As a VLC event listener, it tracks buffering and playing in the activity's
 * spinner and playbackState. As the ads loader provider, it returns the activity's adsLoader for
 * any configuration passed.
 */
package mb;

import android.view.View;

import com.synolix.dhmstreamsxc.PlayStreamEPGActivity;

import org.videolan.libvlc.MediaPlayer;

// 1: the VLC player's events; 2: the ads loader provider.
public class EngineCallbacks implements MediaPlayer.EventListener, m5.g_2.a_2 {
    public final PlayStreamEPGActivity activity;
    public final int which;

    public EngineCallbacks(PlayStreamEPGActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onEvent(MediaPlayer.Event event) {
        if (event.type == MediaPlayer.Event.Buffering) {
            // The spinner appears on buffering only if the activity allows it, but it is always
            // hidden on playing; playbackState changes in both cases.
            if (activity.showBufferingSpinner) {
                activity.loadingBar.setVisibility(View.VISIBLE);
            }
            activity.playbackState = "buffering";
        } else if (event.type == MediaPlayer.Event.Playing) {
            activity.loadingBar.setVisibility(View.INVISIBLE);
            activity.playbackState = "playing";
        }
    }

    @Override
    public p4.b_2 a(i4.l0_2.b_2 adsConfiguration) {
        return activity.adsLoader;
    }
}
