// Stand-in for the Play Billing library: its shaded ImmutableCollection (g: asList).
package q3;

import java.util.AbstractList;

public abstract class b_2<E> extends AbstractList<E> {
    public c_2<E> g() {
        return c_2.n(toArray());
    }
}
