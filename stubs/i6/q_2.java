// Stand-in for ExoPlayer's DefaultBandwidthMeter (shrunk name i6.q_2): built once; it measures nothing.
package i6;

import android.content.Context;
import java.util.Map;
import k6.d_2;

public class q_2 {
    public q_2(Context context, Map<Integer, Long> initialBitrateEstimates, int slidingWindowMaxWeight, d_2 clock,
            boolean resetOnNetworkTypeChange) {}
}
