package com.synolix.dhmstreamsxc;

import android.view.View;
import android.widget.AdapterView;

// Moving the channel list's selection switches to that channel a moment later.
public class ChannelSelectedListener implements AdapterView.OnItemSelectedListener {
    public final PlayStreamEPGActivity a;

    public ChannelSelectedListener(PlayStreamEPGActivity a) {
        this.a = a;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        a.channelIndex = position;
        PlayStreamEPGActivity.scheduleChannelChange(a);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
