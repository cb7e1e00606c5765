// Stand-in for ExoPlayer's DefaultExtractorsFactory (shrunk name q4.g_2): takes the extractor flags; nothing is extracted.
package q4;

public class g_2 {
    public void c(int flags) {}

    public void d(int flags) {}
}
