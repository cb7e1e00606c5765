package d4;

import android.content.Context;
import android.content.Intent;

import com.synolix.dhmstreamsxc.PlayStreamEPGActivity;
import com.synolix.dhmstreamsxc.util.Config;

// Handles a broadcast to the player: a programme reminder or a message.
public class PlayerBroadcastHandler implements Runnable {
    public final PlayStreamEPGActivity a;
    public final Intent b;

    public PlayerBroadcastHandler(PlayStreamEPGActivity a, Intent b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        if ("program".equals(b.getStringExtra("type"))) {
            a.new ProgramReminderTask().execute();
        } else if ("message".equals(b.getStringExtra("type"))) {
            String id = b.getStringExtra("message_id");
            if (!a.getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE).getBoolean("message_read_" + id, false)) {
                a.messageText = b.getStringExtra("message");
                PlayStreamEPGActivity.showMessageDialog(a, id);
            }
        }
    }
}
