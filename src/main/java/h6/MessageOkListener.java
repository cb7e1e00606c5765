package h6;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.synolix.dhmstreamsxc.PlayStreamEPGActivity;
import com.synolix.dhmstreamsxc.util.Config;

// OK on a message: closes it and keeps its id as read.
public class MessageOkListener implements View.OnClickListener {
    public final PlayStreamEPGActivity a;
    public final AlertDialog b;
    public final String c;

    public MessageOkListener(PlayStreamEPGActivity a, AlertDialog b, String c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void onClick(View view) {
        a.getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE).edit().putBoolean("message_read_" + c, true).apply();
        b.dismiss();
    }
}
