// Stand-in for ExoPlayer's outlined Listener defaults (shrunk name i4.b1_2): empty bodies.
package i4;

import java.util.List;

public final class b1_2 {
    public static void a(z0_2.e_2 listener, z0_2.b_2 availableCommands) {}
    public static void b(z0_2.e_2 listener, List<?> cues) {}
    public static void c(z0_2.e_2 listener, n_2 deviceInfo) {}
    public static void d(z0_2.e_2 listener, int volume, boolean muted) {}
    public static void e(z0_2.e_2 listener, z0_2 player, z0_2.d_2 events) {}
    public static void f(z0_2.e_2 listener, boolean shuffleModeEnabled) {}
    public static void g(z0_2.e_2 listener, boolean isPlaying) {}
    public static void h(z0_2.e_2 listener, l0_2 mediaItem, int reason) {}
    public static void i(z0_2.e_2 listener, m0_2 mediaMetadata) {}
    public static void j(z0_2.e_2 listener, d5.a_2 metadata) {}
    public static void k(z0_2.e_2 listener, boolean playWhenReady, int reason) {}
    public static void l(z0_2.e_2 listener, y0_2 playbackParameters) {}
    public static void n(z0_2.e_2 listener, int playbackSuppressionReason) {}
    public static void q(z0_2.e_2 listener, z0_2.f_2 oldPosition, z0_2.f_2 newPosition, int reason) {}
    public static void r(z0_2.e_2 listener) {}
    public static void s(z0_2.e_2 listener, int repeatMode) {}
    public static void t(z0_2.e_2 listener, boolean isLoading) {}
    public static void u(z0_2.e_2 listener, boolean skipSilenceEnabled) {}
    public static void v(z0_2.e_2 listener, int width, int height) {}
    public static void w(z0_2.e_2 listener, p1_2 timeline, int reason) {}
    public static void x(z0_2.e_2 listener, q1_2 tracksInfo) {}
    public static void y(z0_2.e_2 listener, l6.q_2 videoSize) {}

    public static void z(z0_2.e_2 listener, float volume) {}
}
