package mb;

import android.view.View;
import android.widget.AdapterView;

import com.synolix.dhmstreamsxc.PlayStreamEPGActivity;

import java.util.HashMap;

// A click on an EPG row shows the programme's title, time and description.
public class j5_2 implements AdapterView.OnItemClickListener {
    public final PlayStreamEPGActivity a;
    public final int b;

    public j5_2(PlayStreamEPGActivity a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, String> entry = a.epgEntries.get(position);
        String end = a0_2.a(entry.get("end"));
        a.showInfoDialog(entry.get("title") + "\n" + a0_2.a(entry.get("start")) + (end.isEmpty() ? "" : " - " + end) + "\n\n"
                + entry.get("description"));
    }
}
