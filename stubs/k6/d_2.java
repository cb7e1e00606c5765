// Stand-in for ExoPlayer's Clock (shrunk name k6.d_2): only the default clock a is passed around.
package k6;

public class d_2 {
    public static final d_2 a = new d_2();
}
