// Stand-in for ExoPlayer's Assertions (shrunk name k6.a_2): checkState.
package k6;

public final class a_2 {
    public static void d(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
