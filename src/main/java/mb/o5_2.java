package mb;

import android.view.View;
import android.widget.AdapterView;

import com.synolix.dhmstreamsxc.PlayStreamEPGActivity;

// A long press on a channel row adds it to the favourites, or removes it.
public class o5_2 implements AdapterView.OnItemLongClickListener {
    public final PlayStreamEPGActivity a;

    public o5_2(PlayStreamEPGActivity a) {
        this.a = a;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        a.dbManager.y0(a.displayChannels.get(position), ((vb.b_2) c.o_2.f()).c("ORT_PROFILE_ID", ""));
        a.new FavoritesLoadTask().execute();
        return true;
    }
}
