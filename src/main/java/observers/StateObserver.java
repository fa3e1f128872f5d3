/*
 * Observes a LiveData and pushes each value into one of two fragments, chosen by the kind fixed at
 * construction. Kind 3 shows or hides a CreateFragment's loading view. Every other kind builds a
 * new StoreAdapter from the value and sets it, with a vertical linear layout manager, on a
 * StoreFragment's RecyclerView. Both branches return early while the fragment's binding is null.
 */
package observers;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.FragmentCallback;

import java.util.List;

import net.ixrovio.IAP;
import net.ixrovio.ui.create.CreateFragment;
import net.ixrovio.ui.store.StoreAdapter;
import net.ixrovio.ui.store.StoreFragment;

/**
 * kind 3 shows a CreateFragment's progress while the value (the loading flag) is true. Any other
 * kind lists the value (the store's List of IAP) in a StoreFragment.
 */
public final class StateObserver implements Observer
{
    public final int kind;
    public final Object target;

    public StateObserver(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value)
    {
        switch (this.kind)
        {
            case 3:
                CreateFragment createFragment = (CreateFragment) this.target;
                if (createFragment.binding == null) return;
                // Any value other than Boolean.TRUE, including null or false, hides the progress
                // view.
                createFragment.binding.loading.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                return;
            default:
                StoreFragment storeFragment = (StoreFragment) this.target;
                if (storeFragment.binding == null || value == null) return;
                // Each change replaces the adapter outright instead of updating the old one.
                StoreAdapter storeAdapter = new StoreAdapter((List<IAP>) value);
                storeAdapter.listener = new FragmentCallback(storeFragment);
                RecyclerView recyclerView = storeFragment.binding.recyclerView;
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                recyclerView.setAdapter(storeAdapter);
        }
    }
}
