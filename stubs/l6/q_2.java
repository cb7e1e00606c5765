// Stand-in for ExoPlayer's VideoSize (shrunk name l6.q_2): only passed to listener callbacks.
package l6;

public class q_2 {
}
