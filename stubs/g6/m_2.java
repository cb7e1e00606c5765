// Stand-in for ExoPlayer's TrackSelectionParameters (shrunk name g6.m_2): only passed to listener callbacks.
package g6;

public class m_2 {
}
