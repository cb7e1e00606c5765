// Stand-in for ExoPlayer's DefaultAllocator (shrunk name i6.o_2): built and handed to the load control; nothing is allocated.
package i6;

public class o_2 {
    public o_2(boolean trimOnReset, int individualAllocationSize, int initialAllocationCount) {}
}
