// Stand-in for ExoPlayer's Format (shrunk name i4.h0_2): a track's id, label and language, as the playlist names them.
package i4;

public final class h0_2 {
    public final String a;
    public final String b;
    public final String c;

    public h0_2(String id, String label, String language) {
        a = id;
        b = label;
        c = language;
    }
}
