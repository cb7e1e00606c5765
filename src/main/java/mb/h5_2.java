package mb;

import android.app.AlertDialog;
import android.view.View;

import com.synolix.dhmstreamsxc.PlayStreamEPGActivity;

// Resume: seeks to the saved position and starts playback.
public class h5_2 implements View.OnClickListener {
    public final PlayStreamEPGActivity a;
    public final AlertDialog b;
    public final int c;

    public h5_2(PlayStreamEPGActivity a, AlertDialog b, int c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void onClick(View view) {
        r1_2.a(a, a.seriesResumeCount);
        b.dismiss();
    }
}
