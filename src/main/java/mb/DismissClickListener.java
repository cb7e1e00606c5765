package mb;

import android.app.Dialog;
import android.view.View;

// Closes a dialog.
public class DismissClickListener implements View.OnClickListener {
    public final Dialog a;
    public final int b;

    public DismissClickListener(Dialog a, int b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void onClick(View view) {
        a.dismiss();
    }
}
