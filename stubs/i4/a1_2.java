// Stand-in for ExoPlayer's outlined EventListener defaults (shrunk name i4.a1_2): empty bodies.
package i4;

import g6.k_2;
import g6.m_2;
import m5.q0_2;

public final class a1_2 {
    public static void d(z0_2.e_2 listener, boolean isLoading) {}
    public static void k(z0_2.e_2 listener, boolean playWhenReady, int playbackState) {}
    public static void l(z0_2.e_2 listener, int playbackState) {}
    public static void o(z0_2.e_2 listener) {}
    public static void r(z0_2.e_2 listener, m_2 parameters) {}

    public static void s(z0_2.e_2 listener, q0_2 trackGroups, k_2 trackSelections) {}
}
