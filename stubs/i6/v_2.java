// Stand-in for ExoPlayer's DefaultLoadErrorHandlingPolicy (shrunk name i6.v_2): only passed to a media source.
package i6;

public class v_2 {
}
