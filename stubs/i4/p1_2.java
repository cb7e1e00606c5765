// Stand-in for ExoPlayer's Timeline (shrunk name i4.p1_2): only passed to listener callbacks.
package i4;

public class p1_2 {
}
