// Stand-in for ExoPlayer's PlaybackParameters (shrunk name i4.y0_2): only passed to listener callbacks.
package i4;

public class y0_2 {
}
