// Stand-in for the Play Billing library: ImmutableList.of for one element.
package collection;

public final class ListFactory {
    public static <E> ReadOnlyList<E> listOf(E element) {
        return new ReadOnlyList<>(new Object[] {element});
    }
}
