// Stands in for libVLC's Media, a renderer that is not rebuilt: it keeps its URI, options, decoder choice and whether it was released.
package org.videolan.libvlc;

import android.net.Uri;
import java.util.ArrayList;
import java.util.List;

public class Media {
    public boolean released;
    public final LibVLC libVLC;
    public final List<String> options = new ArrayList<>();
    public boolean hwDecoderEnabled = true;
    public boolean hwDecoderForced;
    private final Uri uri;

    public Media(LibVLC libVLC, Uri uri) {
        this.libVLC = libVLC;
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public void addOption(String option) {
        options.add(option);
    }

    public void setHWDecoderEnabled(boolean enabled, boolean force) {
        hwDecoderEnabled = enabled;
        hwDecoderForced = force;
    }

    /**
     * Only sets the flag here; libVLC frees the native media once nothing else holds it.
     */
    public void release() {
        released = true;
    }
}
