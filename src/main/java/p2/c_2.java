package p2;

import android.view.View;

import b3.q_2;

import j0.a0_2;
import j0.l0_2;
import j0.q0_2;

import java.util.WeakHashMap;

/**
 * Adds window insets to the given padding and applies it; in RTL the left and right insets swap
 * sides.
 */
public final class c_2 implements q_2.b_2 {
    @Override
    public final q0_2 a(final View view, final q0_2 insets, final q_2.c_2 padding) {
        final int bottomInset = insets.a();
        padding.d += bottomInset;
        final WeakHashMap<View, l0_2> viewMap = a0_2.a;
        final boolean isRtl = a0_2.e_2.d(view) == 1;
        final int leftInset = insets.b();
        final int rightInset = insets.c();
        // In RTL the right inset goes to start padding (a) and the left to end padding (c).
        padding.a += (isRtl ? rightInset : leftInset);
        padding.c += (isRtl ? leftInset : rightInset);
        a0_2.e_2.k(view, padding.a, padding.b, padding.c, padding.d);
        // Insets are returned unconsumed.
        return insets;
    }
}
