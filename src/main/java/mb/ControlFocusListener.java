package mb;

import android.view.View;

import com.synolix.dhmstreamsxc.PlayStreamEPGActivity;

// A control gaining focus: 0-10 restart the controls' hide timer, 11 moves the focus to the channel list.
public class ControlFocusListener implements View.OnFocusChangeListener {
    public final PlayStreamEPGActivity activity;
    public final int which;

    public ControlFocusListener(PlayStreamEPGActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Losing focus does nothing.
        if (!hasFocus) {
            return;
        }
        // 11 moves focus to the channel list instead of restarting the hide timer.
        if (which == 11) {
            activity.focusChannelList();
        } else {
            activity.scheduleHideMediaControls();
        }
    }
}
