/*
 * Lays out a row of bottom-navigation items: onMeasure sizes them and onLayout places them from
 * those measured widths. onMeasure fills childWidths with one entry per child, 0 for gone ones,
 * using either a shifting split that widens the selected item or an equal split. It then measures
 * each visible child exactly to its entry and reports the sum as its own width. Wrap-content,
 * centered layout params put any width the caps leave unused on both sides. onLayout needs a prior
 * onMeasure, since it reads measured widths.
 */
package ui.bottomnavigation;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.google.android.material.navigation.NavigationBarMenuView;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
public final class BottomBarMenuView extends NavigationBarMenuView {
    /**
     * False by default, and while false onMeasure uses the equal split even in shifting modes.
     */
    public boolean itemHorizontalTranslationEnabled;
    public final int activeItemMaxWidth;
    public final int inactiveItemMaxWidth;
    public final int activeItemMinWidth;
    public final int inactiveItemMinWidth;
    /**
     * Rebuilt on every onMeasure; entry i holds the width of child i.
     */
    public final ArrayList<Integer> childWidths = new ArrayList<>();

    public BottomBarMenuView(final Context context) {
        super(context);
        // Wrap content with center gravity lets the bar be narrower than its parent and sit in the
        // middle.
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        this.setLayoutParams(layoutParams);
        final Resources resources = this.getResources();
        // Width limits are read once from Material dimensions at construction.
        this.inactiveItemMaxWidth = resources.getDimensionPixelSize(com.google.android.material.R.dimen.design_bottom_navigation_item_max_width);
        this.inactiveItemMinWidth = resources.getDimensionPixelSize(com.google.android.material.R.dimen.design_bottom_navigation_item_min_width);
        this.activeItemMaxWidth = resources.getDimensionPixelSize(com.google.android.material.R.dimen.design_bottom_navigation_active_item_max_width);
        this.activeItemMinWidth = resources.getDimensionPixelSize(com.google.android.material.R.dimen.design_bottom_navigation_active_item_min_width);
    }

    @Override
    public final BottomBarItemView createNavigationBarItemView(final Context context) {
        return new BottomBarItemView(context);
    }

    @Override
    public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        // Visible children sit side by side at full height; gone children take no space. In RTL
        // the row starts from the right edge.
        final int childCount = this.getChildCount();
        final int width = right - left;
        final int height = bottom - top;
        // Running sum of measured widths; gone children add nothing. RTL example: width 300 with a
        // first child 100 wide places it from 200 to 300.
        int offset = 0;
        for (int i = 0; i < childCount; ++i) {
            final View child = this.getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                if (ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                    final int childRight = width - offset;
                    child.layout(childRight - child.getMeasuredWidth(), 0, childRight, height);
                }
                else {
                    child.layout(offset, 0, child.getMeasuredWidth() + offset, height);
                }
                offset += child.getMeasuredWidth();
            }
        }
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final MenuBuilder menu = this.getMenu();
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        // Shares come from the menu's visible item count, while the loops below walk all child
        // views and skip gone ones.
        final int visibleCount = menu.getVisibleItems().size();
        final int childCount = this.getChildCount();
        this.childWidths.clear();
        final int height = MeasureSpec.getSize(heightMeasureSpec);
        // Every child gets the parent's full height.
        final int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        final int labelVisibilityMode = this.getLabelVisibilityMode();
        // Auto shifts only with more than 3 visible menu items; otherwise only selected shifts.
        final boolean shifting = (labelVisibilityMode == LabelVisibilityMode.LABEL_VISIBILITY_AUTO) ? (visibleCount > 3) : (labelVisibilityMode == LabelVisibilityMode.LABEL_VISIBILITY_SELECTED);
        // Shifting widths apply only while setItemHorizontalTranslationEnabled has set them on.
        if (shifting && this.itemHorizontalTranslationEnabled) {
            // the selected item gets its own, wider slot
            final View activeChild = this.getChildAt(this.getSelectedItemPosition());
            // Example: width 400, four visible items, the selected one preferring 120, active
            // limits 96 to 168, inactive limits 56 to 96. That gives activeWidth 120,
            // activeItemWidth min(400 − 168, 120) = 120, remaining 280, 93 for each inactive item,
            // and an extra 1 for the first visible child.
            int activeWidth = this.activeItemMinWidth;
            if (activeChild.getVisibility() != View.GONE) {
                // AT_MOST caps the selected child at its max width to read its preferred width.
                activeChild.measure(MeasureSpec.makeMeasureSpec(this.activeItemMaxWidth, MeasureSpec.AT_MOST), heightSpec);
                activeWidth = Math.max(activeWidth, activeChild.getMeasuredWidth());
            }
            final int inactiveCount = visibleCount - ((activeChild.getVisibility() != View.GONE) ? 1 : 0);
            // Leaves at least the inactive minimum for each other item, so the selected width can
            // drop below activeItemMinWidth when space is short.
            final int activeItemWidth = Math.min(width - this.inactiveItemMinWidth * inactiveCount, Math.min(activeWidth, this.activeItemMaxWidth));
            final int remaining = width - activeItemWidth;
            // Dividing by 1 avoids a zero divide when the selected item is the only one; the max
            // width caps inactive items.
            final int inactiveItemWidth = Math.min(remaining / ((inactiveCount == 0) ? 1 : inactiveCount), this.inactiveItemMaxWidth);
            // Leftover pixels go one each to visible children in order, the selected one included.
            int extra = remaining - inactiveCount * inactiveItemWidth;
            for (int i = 0; i < childCount; ++i) {
                int childWidth;
                if (this.getChildAt(i).getVisibility() != View.GONE) {
                    childWidth = (i == this.getSelectedItemPosition()) ? activeItemWidth : inactiveItemWidth;
                    if (extra > 0) {
                        childWidth++;
                        extra--;
                    }
                }
                else {
                    // Gone children still get an entry so that indexes match child positions.
                    childWidth = 0;
                }
                this.childWidths.add(childWidth);
            }
        }
        else {
            // Equal split capped at the active max width. Example: width 301, 3 items → 100 each,
            // extra 1, so the first visible child gets 101.
            final int itemWidth = Math.min(width / ((visibleCount == 0) ? 1 : visibleCount), this.activeItemMaxWidth);
            // When the cap wins, extra can exceed the visible count; each child gains at most one
            // pixel and the rest stays unused. Example: width 1000, 3 items and cap 168 give 169
            // each, 507 in total.
            int extra = width - visibleCount * itemWidth;
            for (int i = 0; i < childCount; ++i) {
                int childWidth;
                if (this.getChildAt(i).getVisibility() != View.GONE) {
                    if (extra > 0) {
                        childWidth = itemWidth + 1;
                        extra--;
                    }
                    else {
                        childWidth = itemWidth;
                    }
                }
                else {
                    childWidth = 0;
                }
                this.childWidths.add(childWidth);
            }
        }
        int totalWidth = 0;
        for (int j = 0; j < childCount; ++j) {
            final View child = this.getChildAt(j);
            if (child.getVisibility() != View.GONE) {
                // An exact spec makes each measured width equal its entry in childWidths.
                child.measure(MeasureSpec.makeMeasureSpec(this.childWidths.get(j), MeasureSpec.EXACTLY), heightSpec);
                child.getLayoutParams().width = child.getMeasuredWidth();
                totalWidth += child.getMeasuredWidth();
            }
        }
        // Reports only the children's total width, which can be less than the width it was
        // offered.
        this.setMeasuredDimension(totalWidth, height);
    }

    /**
     * Requests no layout; the new value applies at the next measure pass.
     */
    public void setItemHorizontalTranslationEnabled(boolean state){
        itemHorizontalTranslationEnabled=state;
    }
}
