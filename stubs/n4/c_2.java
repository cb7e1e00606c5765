// Stand-in for ExoPlayer's DefaultDrmSessionManagerProvider (shrunk name n4.c_2): no DRM here.
package n4;

import i4.l0_2;

public class c_2 implements n_2 {
    @Override
    public l_2 a(l0_2 mediaItem) {
        return new l_2();
    }
}
