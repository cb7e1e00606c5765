package mb;

import android.app.AlertDialog;
import android.view.View;

import com.synolix.dhmstreamsxc.PlayStreamEPGActivity;

// From Start: seeks to the start and starts playback.
public class FromStartClickListener implements View.OnClickListener {
    public final PlayStreamEPGActivity a;
    public final AlertDialog b;

    public FromStartClickListener(PlayStreamEPGActivity a, AlertDialog b) {
        this.a = a;
        this.b = b;
    }

    // Seeks the playing engine to the position and starts playback.
    public static void a(PlayStreamEPGActivity a, int position) {
        if (a.exoPlayer != null) {
            ((i4.e_2) a.exoPlayer).W(position);
        } else if (a.vlcPlayer != null) {
            a.vlcPlayer.setTime(position);
        }
        a.startPlayback();
    }

    @Override
    public void onClick(View view) {
        a(a, 0);
        b.dismiss();
    }
}
