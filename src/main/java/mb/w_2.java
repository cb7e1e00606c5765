package mb;

import android.content.Intent;

public class w_2 {
    public static vb.a_2 a(vb.b_2 settings, String key, String def, Intent intent, String name) {
        intent.putExtra(name, settings.c(key, def));
        return c.o_2.f();
    }
}
