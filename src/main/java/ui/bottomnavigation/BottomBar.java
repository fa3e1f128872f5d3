/*
 * Bottom navigation bar built on Material's NavigationBarView, using the bottom navigation style
 * attribute and default style. The constructor copies itemHorizontalTranslationEnabled (default
 * true) into the BottomBarMenuView that createNavigationBarMenuView supplies, then registers
 * BottomBarInsetsListener for window insets.
 */
package ui.bottomnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.navigation.NavigationBarMenuView;
import com.google.android.material.navigation.NavigationBarView;

/**
 * The main screen's bottom navigation bar: its items are laid out by BottomBarMenuView,
 * window insets are applied by BottomBarInsetsListener.
 */
public final class BottomBar extends NavigationBarView
{
    public BottomBar(Context context, AttributeSet attrs)
    {
        super(context, attrs, R.attr.bottomNavigationStyle, R.style.Widget_Design_BottomNavigationView);
        // The attribute is read with the same style attribute and default style passed to super,
        // so theme overrides match the superclass.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BottomNavigationView,
                R.attr.bottomNavigationStyle, R.style.Widget_Design_BottomNavigationView);
        ((BottomBarMenuView) getMenuView()).setItemHorizontalTranslationEnabled(
                a.getBoolean(R.styleable.BottomNavigationView_itemHorizontalTranslationEnabled, true));
        a.recycle();
        ViewUtils.doOnApplyWindowInsets(this, new BottomBarInsetsListener());
    }

    @Override
    public int getMaxItemCount()
    {
        // Limits the menu to at most five items.
        return 5;
    }

    @Override
    protected NavigationBarMenuView createNavigationBarMenuView(Context context)
    {
        // Returning BottomBarMenuView here is what makes the cast in the constructor hold.
        return new BottomBarMenuView(context);
    }
}
