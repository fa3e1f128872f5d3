/*
 * Supplies the Material bottom-navigation margin dimension and item layout to each item view the
 * menu creates.
 */
package ui.bottomnavigation;

import android.content.Context;

import com.google.android.material.R;

public final class BottomBarItemView extends com.google.android.material.navigation.NavigationBarItemView {
    public BottomBarItemView(Context context) {
        super(context);
    }
    @Override
    public int getItemDefaultMarginResId() {
        return R.dimen.design_bottom_navigation_margin;
    }
    @Override
    public int getItemLayoutResId() {
        return R.layout.design_bottom_navigation_item;
    }
}
