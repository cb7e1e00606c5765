// Stand-in for ExoPlayer's AdaptiveTrackSelection (shrunk name g6.a_2): only its Factory b_2, handed to the track selector.
package g6;

public final class a_2 {
    public static final class b_2 {
    }
}
