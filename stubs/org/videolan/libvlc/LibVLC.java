// Stands in for libVLC's LibVLC, a renderer that is not rebuilt: it only keeps the options it is given and whether it was released.
package org.videolan.libvlc;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

public class LibVLC {
    public boolean released;
    public final List<String> options;

    public LibVLC(Context context, ArrayList<String> options) {
        this.options = options == null ? new ArrayList<>() : new ArrayList<>(options);
    }

    /**
     * Only sets the flag here; libVLC frees the native instance once nothing else holds it.
     */
    public void release() {
        released = true;
    }
}
