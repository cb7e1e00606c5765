// Stand-in for Guava's RegularImmutableList (shrunk name g9.n0_2): its empty list f.
package g9;

public final class n0_2<E> extends u_2<E> {
    public static final u_2<Object> f = new n0_2<>();

    @Override
    public E get(int index) {
        throw new IndexOutOfBoundsException("Index: " + index + ", size: 0");
    }

    @Override
    public int size() {
        return 0;
    }
}
