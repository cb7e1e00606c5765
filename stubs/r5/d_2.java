// Stand-in for ExoPlayer's DefaultHlsExtractorFactory (shrunk name r5.d_2): built with its flags; nothing is extracted.
package r5;

public class d_2 {
    public d_2(int payloadReaderFlags, boolean exposeCea608WhenMissingDeclarations) {}
}
