package androidx.appcompat.widget;

import com.synolix.dhmstreamsxc.PlayStreamEPGActivity;

// Hides the media controls.
public class g1_2 implements Runnable {
    public final PlayStreamEPGActivity a;

    public g1_2(PlayStreamEPGActivity a) {
        this.a = a;
    }

    @Override
    public void run() {
        new mb.l5_2(a, 1).run();
    }
}
