// Stand-in for the Play Billing library: its immutable list, as ListFactory makes it.
package collection;

public final class ReadOnlyList<E> extends q3.d_2<E> {
    ReadOnlyList(Object[] items) {
        super(items.length, items);
    }
}
