/*
 * Turns EPG entry maps into list_item_epg rows showing the formatted start and the title. It also
 * offers formatTime, which the info dialog uses too. formatTime converts only strings of exactly
 * 14 digits, to H:mm or h:mm a according to the ORT_TIME_FORMAT setting.
 */
package mb;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.scottishstreams.xciptv.R;
import com.synolix.dhmstreamsxc.PlayStreamEPGActivity;
import com.synolix.dhmstreamsxc.util.Methods;

import java.util.ArrayList;
import java.util.HashMap;

// The EPG list's rows: start time and title.
public class EpgListAdapter extends ArrayAdapter<HashMap<String, String>> {
    public final PlayStreamEPGActivity activity;

    public EpgListAdapter(PlayStreamEPGActivity activity, ArrayList<HashMap<String, String>> entries, int kind) {
        super(activity, 0, entries);
        this.activity = activity;
    }

    // A yyyyMMddHHmmss time as ORT_TIME_FORMAT sets it; any other text as it is.
    public static String formatTime(String time) {
        // Null or non-matching text, such as an already formatted time, is returned unchanged, so
        // a caller can get null back.
        if (time == null || !time.matches("\\d{14}")) {
            return time;
        }
        // Only the value 24 selects 24-hour output; the default of 12, or any other value, gives
        // 12-hour output. For example, a time ending in 133000 becomes 13:30 or 1:30 PM.
        return ((vb.PreferenceSettings) c.o_2.settings()).getString("ORT_TIME_FORMAT", "12").equals("24")
                ? Methods.reformat(null, time, "yyyyMMddHHmmss", "H:mm") : Methods.to12HourTime(time);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.list_item_epg, parent, false);
        }
        ((TextView) view.findViewById(R.id.txt_epg_start)).setText(formatTime(getItem(position).get("start")));
        ((TextView) view.findViewById(R.id.txt_epg_title)).setText(getItem(position).get("title"));
        return view;
    }
}
