package mb;

import android.view.View;
import android.widget.AdapterView;

import com.synolix.dhmstreamsxc.PlayStreamEPGActivity;

// A long press on a channel row adds it to the favourites, or removes it.
public class ChannelLongClickListener implements AdapterView.OnItemLongClickListener {
    public final PlayStreamEPGActivity activity;

    public ChannelLongClickListener(PlayStreamEPGActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Indexes displayChannels, so that list must match the adapter's rows. A missing profile
        // id is passed as empty.
        activity.dbManager.toggleFavorite(activity.displayChannels.get(position),
                ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_PROFILE_ID", ""));
        // Reloads favourites after the toggle so the marks refresh. Returning true consumes the
        // press, so no click follows.
        activity.new FavoritesLoadTask().execute();
        return true;
    }
}
