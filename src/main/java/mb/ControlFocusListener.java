package mb;

import android.view.View;

import com.synolix.dhmstreamsxc.PlayStreamEPGActivity;

// A control gaining focus: 0-10 restart the controls' hide timer, 11 moves the focus to the channel list.
public class ControlFocusListener implements View.OnFocusChangeListener {
    public final PlayStreamEPGActivity a;
    public final int b;

    public ControlFocusListener(PlayStreamEPGActivity a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        if (b == 11) {
            a.focusChannelList();
        } else {
            a.scheduleHideMediaControls();
        }
    }
}
