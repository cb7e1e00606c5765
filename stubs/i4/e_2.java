// Stand-in for ExoPlayer's BasePlayer (shrunk name i4.e_2): the calls the activity makes through it.
package i4;

public abstract class e_2 implements z0_2 {
    public abstract void v(boolean playWhenReady);

    public abstract void W(long positionMs);

    public abstract boolean isPlaying();
}
