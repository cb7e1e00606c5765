/*
 * Records the newly selected channel-list row as the activity's channelIndex, then asks the
 * activity to schedule a channel change. Clearing the selection does nothing.
 */
package com.synolix.dhmstreamsxc;

import android.view.View;
import android.widget.AdapterView;

// Moving the channel list's selection switches to that channel a moment later.
public class ChannelSelectedListener implements AdapterView.OnItemSelectedListener {
    public final PlayStreamEPGActivity activity;

    public ChannelSelectedListener(PlayStreamEPGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.channelIndex = position;
        PlayStreamEPGActivity.scheduleChannelChange(activity);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
