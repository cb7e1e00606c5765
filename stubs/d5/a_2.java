// Stand-in for ExoPlayer's Metadata (shrunk name d5.a_2): only passed to listener callbacks.
package d5;

public class a_2 {
}
