/*
 * Holds the views of the store screen: the list and its loading view.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of layout fragment_store.
 */
public final class FragmentStoreBinding
{
    public final FrameLayout root;
    /**
     * This is a LinearLayout rather than a progress bar, so ValueObserver kind 3 shows or hides
     * the whole layout from the store's loading flag.
     */
    public final LinearLayout loading;
    public final RecyclerView recyclerView;

    public FragmentStoreBinding(FrameLayout root, LinearLayout loading, RecyclerView recyclerView)
    {
        this.root = root;
        this.loading = loading;
        this.recyclerView = recyclerView;
    }
}
