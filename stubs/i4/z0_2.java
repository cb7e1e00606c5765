// Stand-in for ExoPlayer's Player (shrunk name i4.z0_2): setMediaItems q and the Listener e_2, whose callbacks all default to nothing.
package i4;

import g6.k_2;
import g6.m_2;
import java.util.List;
import m5.q0_2;

/**
 * Commands, Events and PositionInfo are empty classes here, while the real ones carry the
 * available commands, the event flags and the position fields.
 */
public interface z0_2 {
    /**
     * Only setMediaItems is declared, while the real Player interface declares many more methods,
     * so code holding a z0_2 can call nothing else through it.
     */
    void q(List<l0_2> mediaItems, boolean resetPosition);

    // Player.Commands.
    final class b_2 {
    }

    // Player.Events.
    final class d_2 {
    }

    // Player.PositionInfo.
    final class f_2 {
    }

    interface e_2 {
        default void D(boolean isLoading) {}
        default void I(q1_2 tracksInfo) {}
        default void J(int volume, boolean muted) {}
        default void L(boolean playWhenReady, int playbackState) {}
        default void O(b_2 availableCommands) {}
        default void R(l0_2 mediaItem, int reason) {}
        default void V(boolean playWhenReady, int reason) {}
        default void W(w0_2 error) {}
        default void Y(q0_2 trackGroups, k_2 trackSelections) {}
        default void Z(m0_2 mediaMetadata) {}
        default void a(boolean skipSilenceEnabled) {}
        default void b() {}
        default void b0(n_2 deviceInfo) {}
        default void c(d5.a_2 metadata) {}
        default void c0(int width, int height) {}
        default void d(l6.q_2 videoSize) {}
        default void d0(f_2 oldPosition, f_2 newPosition, int reason) {}
        default void e() {}
        default void e0(m_2 parameters) {}
        default void g(List<?> cues) {}
        default void i(int playbackSuppressionReason) {}
        default void i0(w0_2 error) {}
        default void j(boolean isLoading) {}
        default void k(int playbackState) {}
        default void k0(boolean isPlaying) {}
        default void o(y0_2 playbackParameters) {}
        default void onRepeatModeChanged(int repeatMode) {}
        default void r(boolean shuffleModeEnabled) {}
        default void t(p1_2 timeline, int reason) {}
        default void v(float volume) {}
        default void y(int playbackState) {}

        default void z(z0_2 player, d_2 events) {}
    }
}
