/*
 * Adds system window insets to a view's relative padding and applies it: the bottom inset goes to
 * the bottom, and the left and right insets go to start and end by layout direction.
 */
package ui.bottomnavigation;

import android.view.View;

import com.google.android.material.internal.ViewUtils;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class BottomBarInsetsListener implements ViewUtils.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(final View view, final WindowInsetsCompat insets, final ViewUtils.RelativePadding padding) {
        final int bottomInset = insets.getSystemWindowInsetBottom();
        // Adds to the padding object passed in, not to the view's current padding; for example,
        // bottom 8 plus an inset of 48 gives 56.
        padding.bottom += bottomInset;
        final boolean isRtl = ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
        final int leftInset = insets.getSystemWindowInsetLeft();
        final int rightInset = insets.getSystemWindowInsetRight();
        // In RTL the right inset goes to start padding and the left to end padding.
        padding.start += (isRtl ? rightInset : leftInset);
        padding.end += (isRtl ? leftInset : rightInset);
        ViewCompat.setPaddingRelative(view, padding.start, padding.top, padding.end, padding.bottom);
        // Returns the insets as received, consuming none of them.
        return insets;
    }
}
