/*
 * Turns channel maps into list_item_channel rows and reuses a recycled view when one is passed.
 * Each row shows the map's num and name and its logo. The favourite mark shows when any entry in
 * Config.favorites has the same stream_id.
 */
package mb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.scottishstreams.xciptv.R;
import com.synolix.dhmstreamsxc.PlayStreamEPGActivity;
import com.synolix.dhmstreamsxc.util.Config;

import java.util.ArrayList;
import java.util.HashMap;

// The side list's channel rows: number, logo, name and a mark on favourites.
public class ChannelListAdapter extends ArrayAdapter<HashMap<String, String>> {
    public final PlayStreamEPGActivity activity;

    public ChannelListAdapter(PlayStreamEPGActivity activity, ArrayList<HashMap<String, String>> channels) {
        super(activity, 0, channels);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Inflates only when no view is recycled. Every field is then set again below, so a
        // recycled row keeps no stale values.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.list_item_channel, parent, false);
        }
        HashMap<String, String> channel = getItem(position);
        ((TextView) view.findViewById(R.id.txt_ch_num)).setText(channel.get("num"));
        ((TextView) view.findViewById(R.id.txt_ch_name)).setText(channel.get("name"));
        ((com.bumptech.glide.g_2) ((com.bumptech.glide.g_2) com.bumptech.glide.b_2.d(activity).n(channel.get("stream_icon")).h())
                .g(R.drawable.xciptv_tv)).y((ImageView) view.findViewById(R.id.img_ch_logo));
        // Scans the whole favourites array for each row; the OR keeps a match once one is found,
        // so the cost grows with the number of favourites.
        boolean favourite = false;
        for (int k = 0; k < Config.favorites.length(); k++) {
            favourite |= Config.favorites.optJSONObject(k).optString("stream_id").equals(channel.get("stream_id"));
        }
        // Set both ways, so a recycled row that was a favourite loses its mark.
        view.findViewById(R.id.txt_ch_fav).setVisibility(favourite ? View.VISIBLE : View.GONE);
        return view;
    }
}
