// Stand-in for ExoPlayer's MappingTrackSelector (shrunk name g6.i_2): only its MappedTrackInfo a_2.
package g6;

import m5.q0_2;

public final class i_2 {
    public static final class a_2 {
        public final int a;
        public final q0_2[] c;

        public a_2(q0_2[] rendererTrackGroups) {
            a = rendererTrackGroups.length;
            c = rendererTrackGroups;
        }
    }
}
