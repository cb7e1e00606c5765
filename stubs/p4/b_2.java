// Stand-in for ExoPlayer's ImaAdsLoader (shrunk name p4.b_2): an ad service, not rebuilt; it holds the player j and its flag i until l() releases.
package p4;

import android.content.Context;
import i4.z0_2;

public class b_2 {
    public z0_2 j;
    public boolean i;

    /**
     * Ignores its arguments here; ExoPlayer's loader keeps the context and configuration to
     * request ads.
     */
    public b_2(Context context, c_2.a_2 configuration, b_3 imaFactory, Object unused) {}

    public void l() {
        j = null;
        i = false;
    }

    // Stand-in for the loader's default IMA factory.
    public static final class b_3 {
        public b_3(Object unused) {}
    }
}
