// Stand-in for Guava's RegularImmutableMap (shrunk name g9.o0_2): its empty map h.
package g9;

import java.util.Collections;
import java.util.Map;

public final class o0_2 {
    public static final Map<Object, Object> h = Collections.emptyMap();
}
