// Stand-in for Guava's ImmutableList (shrunk name g9.u_2): the list type of a media item's subtitles.
package g9;

import java.util.AbstractList;

public abstract class u_2<E> extends AbstractList<E> {
}
