// Stand-in for ExoPlayer's DefaultRenderersFactory (shrunk name i4.m_2): builds the renderers, in the order video, audio, text.
package i4;

import android.content.Context;

public class m_2 {
    public boolean d;
    public int c;

    public m_2(Context context) {}

    public e1_2[] a() {
        // A fixed three renderers here; ExoPlayer's factory also builds metadata and camera-motion
        // renderers.
        return new e1_2[] {new e1_2(2), new e1_2(1), new e1_2(3)};
    }
}
