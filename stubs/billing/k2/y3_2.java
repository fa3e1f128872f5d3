// Stand-in for the Play Billing library: its immutable list (o: copyOf; d: the empty iterator).
package k2;

import java.util.Collection;
import java.util.Collections;

public final class y3_2<E> extends q3.d_2<E> {
    public static final w3_2<Object> d = new w3_2<>(Collections.emptyList());

    private y3_2(Object[] items) {
        super(items.length, items);
    }

    public static <E> y3_2<E> o(Collection<? extends E> items) {
        return new y3_2<>(items.toArray());
    }
}
