package mb;

import android.view.View;
import android.widget.AdapterView;

import com.synolix.dhmstreamsxc.PlayStreamEPGActivity;

// A long press on a channel row adds it to the favourites, or removes it.
public class ChannelLongClickListener implements AdapterView.OnItemLongClickListener {
    public final PlayStreamEPGActivity a;

    public ChannelLongClickListener(PlayStreamEPGActivity a) {
        this.a = a;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        a.dbManager.toggleFavorite(a.displayChannels.get(position), ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_PROFILE_ID", ""));
        a.new FavoritesLoadTask().execute();
        return true;
    }
}
