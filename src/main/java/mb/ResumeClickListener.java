/*
 * Handles a click on the resume choice of a dialog. It passes the activity's series resume
 * position to the seek-and-play helper it shares with the from-start handler, then closes the
 * dialog it was built with.
 */
package mb;

import android.app.AlertDialog;
import android.view.View;

import com.synolix.dhmstreamsxc.PlayStreamEPGActivity;

// Resume: seeks to the saved position and starts playback.
public class ResumeClickListener implements View.OnClickListener {
    public final PlayStreamEPGActivity activity;
    public final AlertDialog dialog;
    public final int kind;

    public ResumeClickListener(PlayStreamEPGActivity activity, AlertDialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The seek comes before the dismiss, so playback is already moving when the dialog closes.
        FromStartClickListener.seekAndPlay(activity, activity.seriesResumeCount);
        dialog.dismiss();
    }
}
