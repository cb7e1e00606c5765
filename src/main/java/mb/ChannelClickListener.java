package mb;

import android.view.View;
import android.widget.AdapterView;

import com.synolix.dhmstreamsxc.PlayStreamEPGActivity;

// A click on a channel row: the playing channel toggles full screen, another one plays at once.
public class ChannelClickListener implements AdapterView.OnItemClickListener {
    public final PlayStreamEPGActivity a;

    public ChannelClickListener(PlayStreamEPGActivity a) {
        this.a = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String playing = a.streamUrl;
        a.channelIndex = position;
        new PlayerTask(a, 7).run();
        if (a.streamUrl.equals(playing)) {
            a.toggleFullScreen();
        }
    }
}
