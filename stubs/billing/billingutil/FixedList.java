// Stand-in for the Play Billing library: its immutable list (copyOf).
package billingutil;

import java.util.Collection;

public final class FixedList<E> extends q3.d_2<E> {
    private FixedList(Object[] items) {
        super(items.length, items);
    }

    public static <E> FixedList<E> copyOf(Collection<? extends E> items) {
        return new FixedList<>(items.toArray());
    }
}
