/*
 * Dispatches a broadcast intent by its type extra. A program type starts the activity's programme
 * reminder task. A message type stores the text and shows the message dialog, unless the
 * preferences already mark that message_id as read. Any other type is ignored.
 */
package d4;

import android.content.Context;
import android.content.Intent;

import com.synolix.dhmstreamsxc.PlayStreamEPGActivity;
import com.synolix.dhmstreamsxc.util.Config;

// Handles a broadcast to the player: a programme reminder or a message.
public class PlayerBroadcastHandler implements Runnable {
    public final PlayStreamEPGActivity activity;
    public final Intent intent;

    public PlayerBroadcastHandler(PlayStreamEPGActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        if ("program".equals(intent.getStringExtra("type"))) {
            activity.new ProgramReminderTask().execute();
        } else if ("message".equals(intent.getStringExtra("type"))) {
            String id = intent.getStringExtra("message_id");
            // The key is message_read_ plus the id, which MessageOkListener sets to true, so a
            // message keeps showing until it is acknowledged.
            if (!activity.getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE).getBoolean("message_read_" + id, false)) {
                activity.messageText = intent.getStringExtra("message");
                PlayStreamEPGActivity.showMessageDialog(activity, id);
            }
        }
    }
}
