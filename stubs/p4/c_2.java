// Stand-in for ExoPlayer's ImaUtil (shrunk name p4.c_2): only its Configuration a_2, built and handed to the loader.
package p4;

public final class c_2 {
    public static final class a_2 {
        public a_2(long adPreloadTimeoutMs, int vastLoadTimeoutMs, int mediaLoadTimeoutMs,
                boolean focusSkipButtonWhenAvailable, boolean playAdBeforeStartPosition, int mediaBitrate,
                Object enableContinuousPlayback, Object adMediaMimeTypes, Object adUiElements, Object companionAdSlots,
                Object adErrorListener, Object adEventListener, Object videoAdPlayerCallback, Object imaSdkSettings,
                boolean debugModeEnabled) {}
    }
}
