/*
 * Hides the player's media controls and channel up-down holders and marks the controls hidden, by
 * running the activity's player job number 1.
 */
package androidx.appcompat.widget;

import com.synolix.dhmstreamsxc.PlayStreamEPGActivity;

// Hides the media controls.
public class HideControlsRunnable implements Runnable {
    public final PlayStreamEPGActivity activity;

    public HideControlsRunnable(PlayStreamEPGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new mb.PlayerTask(activity, 1).run();
    }
}
