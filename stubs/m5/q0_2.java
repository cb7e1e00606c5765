// Stand-in for ExoPlayer's TrackGroupArray (shrunk name m5.q0_2): the track groups of one renderer.
package m5;

public final class q0_2 {
    public final int a;
    private final p0_2[] groups;

    public q0_2(p0_2... groups) {
        this.groups = groups;
        a = groups.length;
    }

    public p0_2 b(int index) {
        return groups[index];
    }
}
