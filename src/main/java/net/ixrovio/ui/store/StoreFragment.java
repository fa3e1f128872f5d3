/*
 * Builds the store screen by inflating fragment_store, requiring a loading view and a
 * RecyclerView, and wrapping both in a binding. A PurchaseVerifier scoped to the host activity
 * supplies the purchase list and the loading state. Both are observed for the life of the view by
 * observers that receive this fragment. The binding lives from onCreateView to onDestroyView.
 */
package net.ixrovio.ui.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import databinding.FragmentStoreBinding;
import app.handlers.PurchaseVerifier;
import listeners.ValueObserver;
import net.ixrovio.R;
import observers.StateObserver;

public class StoreFragment extends Fragment {

  public FragmentStoreBinding binding;

  public PurchaseVerifier viewModel;

  @Override
  public final View onCreateView(
          LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View root = inflater.inflate(R.layout.fragment_store, container, false);

    // missingId always holds the ID tried last, so the exception below names the first view that
    // was not found.
    int missingId = R.id.loading;
    LinearLayout loading = ViewBindings.findChildViewById(root, missingId);
    if (loading != null) {
      missingId = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, missingId);
      if (recyclerView != null) {
        // The layout's root must be a FrameLayout because of this cast.
        binding = new FragmentStoreBinding((FrameLayout) root, loading, recyclerView);
        // When getActivity() is null, viewModel stays unset and no observers are registered, but the
        // inflated view is still returned.
        if (getActivity() != null) {
          // Scoped to the activity, so every fragment of that activity that asks for
          // PurchaseVerifier gets this same instance.
          viewModel = new ViewModelProvider(getActivity()).get(PurchaseVerifier.class);
          viewModel.iapList.observe(
                  getViewLifecycleOwner(),
                  new StateObserver(4, this));
          viewModel.loadingState.observe(
                  getViewLifecycleOwner(),
                  new ValueObserver(3, this));
        }
        return root;
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Releases the views so the binding is null while the fragment has no view.
    binding = null;
  }
}
