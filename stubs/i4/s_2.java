// Stand-in for the supplier lambda (shrunk name i4.s_2) with which the player builder takes a media source factory or a load control.
package i4;

public final class s_2 {
    public final Object a;

    public s_2(Object value) {
        a = value;
    }
}
