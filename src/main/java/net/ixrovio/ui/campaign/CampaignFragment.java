/*
 * Shows the campaign list. It inflates the layout, checks its three required views, and builds a
 * CampaignBinding. It sets up the RecyclerView with a linear layout, the default animator,
 * dividers, and a CampaignAdapter over this fragment's videos list. It then gets a
 * CampaignViewModel scoped to the fragment and observes its campaigns, results and status
 * LiveData, passing this fragment to each observer. The binding is cleared when the view is
 * destroyed.
 */
package net.ixrovio.ui.campaign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.handlers.PurchaseResultHandler;

import callbacks.FragmentObserver;

import layouts.CampaignBinding;

import java.util.ArrayList;

import net.ixrovio.R;
import net.ixrovio.Video;

import observers.CampaignObserver;

import viewmodels.CampaignViewModel;

public class CampaignFragment extends Fragment {
    /**
     * Final, because the adapter keeps this same list object; replacing it would leave the adapter
     * showing the old one.
     */
    public final ArrayList<Video> videos = new ArrayList<>();
    public CampaignAdapter adapter;
    public CampaignViewModel viewModel;
    public CampaignBinding binding;
    public Video selectedVideo;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_campaign, container, false);
        // Look up every required view of the layout; a missing one ends in the exception below
        int missingId = R.id.loading;
        FrameLayout loading = ViewBindings.findChildViewById(root, R.id.loading);
        if (loading != null) {
            RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.recycler_view);
            if (recyclerView != null) {
                TextView tvNoCampaign = ViewBindings.findChildViewById(root, R.id.tvNoCampaign);
                if (tvNoCampaign != null) {
                    FrameLayout rootLayout = (FrameLayout) root;
                    binding = new CampaignBinding(rootLayout, loading, recyclerView, tvNoCampaign);
                    // The divider takes its orientation from the layout manager, which is vertical
                    // by default, so the lines run between rows.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    DividerItemDecoration itemDecoration = new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation());
                    recyclerView.addItemDecoration(itemDecoration);
                    adapter = new CampaignAdapter(videos);
                    // The listener is set before the adapter is attached, so it is ready before
                    // any row is bound.
                    adapter.listener = new CampaignFragmentClickListener(this);

                    recyclerView.setAdapter(adapter);
                    // Scoped to this fragment, so the same view model is returned when the view is
                    // created again, for example after a rotation.
                    viewModel = new ViewModelProvider(this).get(CampaignViewModel.class);
                    // Observing with the view lifecycle removes these observers when the view is
                    // destroyed, so recreating the view does not stack up duplicate observers.
                    viewModel.campaigns.observe(getViewLifecycleOwner(), new CampaignObserver(this));
                    viewModel.results.observe(getViewLifecycleOwner(), new PurchaseResultHandler(this));
                    viewModel.status.observe(getViewLifecycleOwner(), new FragmentObserver(2, this));

                    return rootLayout;
                }
                // Reached only when the recycler view was found but tvNoCampaign was not.
                missingId = R.id.tvNoCampaign;
            } else {
                missingId = R.id.recycler_view;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the destroyed view hierarchy, while the fragment and its view model may live
        // on.
        binding = null;
    }

}
