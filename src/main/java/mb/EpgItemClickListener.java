package mb;

import android.view.View;
import android.widget.AdapterView;

import com.synolix.dhmstreamsxc.PlayStreamEPGActivity;

import java.util.HashMap;

// A click on an EPG row shows the programme's title, time and description.
public class EpgItemClickListener implements AdapterView.OnItemClickListener {
    public final PlayStreamEPGActivity a;
    public final int b;

    public EpgItemClickListener(PlayStreamEPGActivity a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, String> entry = a.epgEntries.get(position);
        String end = EpgListAdapter.a(entry.get("end"));
        a.showInfoDialog(entry.get("title") + "\n" + EpgListAdapter.a(entry.get("start")) + (end.isEmpty() ? "" : " - " + end) + "\n\n"
                + entry.get("description"));
    }
}
