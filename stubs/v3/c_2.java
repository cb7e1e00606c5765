// Stand-in for ExoPlayer's progressive extractors supplier (shrunk name v3.c_2): wraps an extractors factory.
package v3;

import q4.g_2;

public class c_2 {
    public c_2(g_2 extractorsFactory) {}
}
