/*
 * Handles OK on a message dialog: it stores message_read_ plus the message id as true in the app's
 * preferences, then dismisses the dialog.
 */
package h6;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.synolix.dhmstreamsxc.PlayStreamEPGActivity;
import com.synolix.dhmstreamsxc.util.Config;

// OK on a message: closes it and keeps its id as read.
public class MessageOkListener implements View.OnClickListener {
    public final PlayStreamEPGActivity activity;
    public final AlertDialog dialog;
    public final String messageId;

    public MessageOkListener(PlayStreamEPGActivity activity, AlertDialog dialog, String messageId) {
        this.activity = activity;
        this.dialog = dialog;
        this.messageId = messageId;
    }

    @Override
    public void onClick(View view) {
        // PlayerBroadcastHandler checks this same key before showing a message, so an acknowledged
        // message is not shown again.
        activity.getSharedPreferences(Config.BUNDLE_ID, Context.MODE_PRIVATE).edit().putBoolean("message_read_" + messageId, true).apply();
        dialog.dismiss();
    }
}
