/*
 * Shows an info dialog for the clicked EPG entry: the title, a line with the formatted start and
 * end times, a blank line, then the description.
 */
package mb;

import android.view.View;
import android.widget.AdapterView;

import com.synolix.dhmstreamsxc.PlayStreamEPGActivity;

import java.util.HashMap;

// A click on an EPG row shows the programme's title, time and description.
public class EpgItemClickListener implements AdapterView.OnItemClickListener {
    public final PlayStreamEPGActivity activity;
    public final int kind;

    public EpgItemClickListener(PlayStreamEPGActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, String> entry = activity.epgEntries.get(position);
        String end = EpgListAdapter.formatTime(entry.get("end"));
        // For example, a start at 20:30 and an end at 21:00 in 12-hour mode read 8:30 PM - 9:00
        // PM; an empty formatted end drops the dash.
        activity.showInfoDialog(entry.get("title") + "\n" + EpgListAdapter.formatTime(entry.get("start"))
                + (end.isEmpty() ? "" : " - " + end) + "\n\n"
                + entry.get("description"));
    }
}
