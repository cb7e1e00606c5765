package mb;

import android.app.AlertDialog;
import android.view.View;

import com.synolix.dhmstreamsxc.PlayStreamEPGActivity;

// Resume: seeks to the saved position and starts playback.
public class ResumeClickListener implements View.OnClickListener {
    public final PlayStreamEPGActivity a;
    public final AlertDialog b;
    public final int c;

    public ResumeClickListener(PlayStreamEPGActivity a, AlertDialog b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void onClick(View view) {
        FromStartClickListener.a(a, a.seriesResumeCount);
        b.dismiss();
    }
}
