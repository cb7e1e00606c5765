package androidx.appcompat.widget;

import com.synolix.dhmstreamsxc.PlayStreamEPGActivity;

// Hides the media controls.
public class HideControlsRunnable implements Runnable {
    public final PlayStreamEPGActivity a;

    public HideControlsRunnable(PlayStreamEPGActivity a) {
        this.a = a;
    }

    @Override
    public void run() {
        new mb.PlayerTask(a, 1).run();
    }
}
