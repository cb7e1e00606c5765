// Stand-in for ExoPlayer's MediaMetadata (shrunk name i4.m0_2): only its empty instance I, passed along.
package i4;

public class m0_2 {
    public static final m0_2 I = new m0_2();
}
