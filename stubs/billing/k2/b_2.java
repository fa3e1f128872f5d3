// Stand-in for the Play Billing library: its empty immutable list.
package k2;

import java.util.Collections;
import java.util.List;

public final class b_2 {
    public static final List<Object> g = y3_2.o(Collections.emptyList());
}
