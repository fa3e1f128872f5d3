package callback;

import net.ixrovio.ui.store.StoreAdapter;
import net.ixrovio.ui.store.StoreFragment;

/**
 * The store list's listener; a price tap reaches the StoreFragment through target.
 */
public final class FragmentCallback implements StoreAdapter.StoreAdapterListener
{
    public final StoreFragment target;

    public FragmentCallback(StoreFragment storeFragment)
    {
        this.target = storeFragment;
    }
}
