// Stand-in for ExoPlayer's TracksInfo (shrunk name i4.q1_2): only passed to listener callbacks.
package i4;

public class q1_2 {
}
