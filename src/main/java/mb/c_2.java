package mb;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public class c_2 {
    public static void a(String action, z0.a_2 manager, BroadcastReceiver receiver) {
        manager.b(receiver, new IntentFilter(action));
    }
}
