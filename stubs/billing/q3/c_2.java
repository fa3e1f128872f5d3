// Stand-in for the Play Billing library: its shaded ImmutableList (n: copy of an array; l: isPartialView).
package q3;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public abstract class c_2<E> extends b_2<E> {
    public static final a_2<Object> d = new a_2<>(Collections.emptyList());

    @SuppressWarnings("unchecked")
    public static <E> c_2<E> n(Object[] items) {
        return items.length == 0 ? d_2.g : new d_2<>(items.length, items.clone());
    }

    /** A list over its whole array is never a partial view. */
    public boolean l() {
        return false;
    }

    @Override
    public a_2<E> iterator() {
        return new a_2<>(this);
    }

    /** Its iterator; d is the empty one. */
    public static class a_2<E> implements Iterator<E> {
        private final List<E> list;
        private int next;

        public a_2(List<E> list) {
            this.list = list;
        }

        @Override
        public boolean hasNext() {
            return next < list.size();
        }

        @Override
        public E next() {
            if (!hasNext()) throw new NoSuchElementException();
            return list.get(next++);
        }
    }
}
