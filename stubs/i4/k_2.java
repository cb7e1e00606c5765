// Stand-in for ExoPlayer's DefaultLoadControl (shrunk name i4.k_2): its argument check j; it controls no loading.
package i4;

import i6.o_2;

public class k_2 {
    public k_2(o_2 allocator, int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
            int bufferForPlaybackAfterRebufferMs, int targetBufferBytes, boolean prioritizeTimeOverSizeThresholds,
            int backBufferDurationMs, boolean retainBackBufferFromKeyframe) {}

    public static void j(int value1, int value2, String name1, String name2) {
        if (value1 < value2) {
            throw new IllegalArgumentException(name1 + " cannot be less than " + name2);
        }
    }
}
