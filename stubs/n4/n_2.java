// Stand-in for ExoPlayer's DrmSessionManagerProvider (shrunk name n4.n_2).
package n4;

import i4.l0_2;

public interface n_2 {
    l_2 a(l0_2 mediaItem);
}
