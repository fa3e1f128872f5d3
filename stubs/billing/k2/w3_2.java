// Stand-in for the Play Billing library: the iterator type of its immutable list.
package k2;

import java.util.List;

public final class w3_2<E> extends q3.c_2.a_2<E> {
    public w3_2(List<E> list) {
        super(list);
    }
}
