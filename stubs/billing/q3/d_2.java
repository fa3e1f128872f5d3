// Stand-in for the Play Billing library: its shaded RegularImmutableList (g: the empty list).
package q3;

import java.util.Objects;

public class d_2<E> extends c_2<E> {
    @SuppressWarnings("rawtypes")
    public static final d_2 g = new d_2<>(0, new Object[0]);
    private final int size;
    private final Object[] items;

    public d_2(int size, Object[] items) {
        for (int index = 0; index < size; index++) Objects.requireNonNull(items[index], "at index " + index);
        this.size = size;
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) items[Objects.checkIndex(index, size)];
    }

    @Override
    public int size() {
        return size;
    }
}
