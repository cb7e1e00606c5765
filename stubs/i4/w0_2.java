// Stand-in for ExoPlayer's PlaybackException (shrunk name i4.w0_2): the error the player's listeners get.
package i4;

public class w0_2 extends Exception {
    public w0_2(String message, Throwable cause) {
        super(message, cause);
    }
}
