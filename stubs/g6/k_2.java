// Stand-in for ExoPlayer's TrackSelectionArray (shrunk name g6.k_2): only passed to listener callbacks.
package g6;

public class k_2 {
}
