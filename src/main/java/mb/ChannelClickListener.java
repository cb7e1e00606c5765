package mb;

import android.view.View;
import android.widget.AdapterView;

import com.synolix.dhmstreamsxc.PlayStreamEPGActivity;

// A click on a channel row: the playing channel toggles full screen, another one plays at once.
public class ChannelClickListener implements AdapterView.OnItemClickListener {
    public final PlayStreamEPGActivity activity;

    public ChannelClickListener(PlayStreamEPGActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Saved first because job 7 returns without switching when the clicked URL is already
        // playing, which leaves streamUrl equal to this.
        String playing = activity.streamUrl;
        activity.channelIndex = position;
        new PlayerTask(activity, 7).run();
        // An unchanged URL means the playing channel was clicked, or the switch returned early.
        // Either way, full screen toggles.
        if (activity.streamUrl.equals(playing)) {
            activity.toggleFullScreen();
        }
    }
}
