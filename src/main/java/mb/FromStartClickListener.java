package mb;

import android.app.AlertDialog;
import android.view.View;

import com.synolix.dhmstreamsxc.PlayStreamEPGActivity;

// From Start: seeks to the start and starts playback.
public class FromStartClickListener implements View.OnClickListener {
    public final PlayStreamEPGActivity activity;
    public final AlertDialog dialog;

    public FromStartClickListener(PlayStreamEPGActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    // Seeks the playing engine to the position and starts playback.
    public static void seekAndPlay(PlayStreamEPGActivity activity, int position) {
        // ExoPlayer takes precedence when both players exist. With neither, playback still starts
        // without a seek.
        if (activity.exoPlayer != null) {
            ((i4.e_2) activity.exoPlayer).W(position);
        } else if (activity.vlcPlayer != null) {
            activity.vlcPlayer.setTime(position);
        }
        activity.startPlayback();
    }

    @Override
    public void onClick(View view) {
        // Seeks to position 0 before the dialog closes.
        seekAndPlay(activity, 0);
        dialog.dismiss();
    }
}
