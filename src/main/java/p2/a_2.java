package p2;

import android.content.Context;

import l2.h_2;

/**
 * Bottom navigation item view that only supplies its layout and default margin resources.
 */
public final class a_2 extends d3.a_2 {
    public a_2(Context context) {
        super(context);
    }
    @Override
    public int getItemDefaultMarginResId() {
        return l2.d_2.design_bottom_navigation_margin;
    }
    @Override
    public int getItemLayoutResId() {
        return h_2.design_bottom_navigation_item;
    }
}
