// Stand-in for ExoPlayer's DrmSessionManager (shrunk name n4.l_2): only passed to a media source.
package n4;

public class l_2 {
}
