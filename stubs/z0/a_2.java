// Stands in for androidx's LocalBroadcastManager (shrunk name z0.a_2), a library that is not rebuilt: it hands on to the application context's receivers.
package z0;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public final class a_2 {
    private final Context app;

    private a_2(Context app) {
        this.app = app;
    }

    public static a_2 a(Context context) {
        Context app = context.getApplicationContext();
        return new a_2(app != null ? app : context);
    }

    public void b(BroadcastReceiver receiver, IntentFilter filter) {
        app.registerReceiver(receiver, filter);
    }

    public void d(BroadcastReceiver receiver) {
        try {
            app.unregisterReceiver(receiver);
        } catch (IllegalArgumentException notRegistered) {
            // as LocalBroadcastManager, unregistering an unknown receiver does nothing
        }
    }
}
