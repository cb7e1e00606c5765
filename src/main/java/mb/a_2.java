package mb;

import android.app.Dialog;
import android.view.View;

// Closes a dialog.
public class a_2 implements View.OnClickListener {
    public final Dialog a;
    public final int b;

    public a_2(Dialog a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void onClick(View view) {
        a.dismiss();
    }
}
