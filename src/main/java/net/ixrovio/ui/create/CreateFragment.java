/*
 * Builds the screen for creating an entry from a video URL. It inflates fragment_create, checks
 * that every required child view exists, and wraps them in a FragmentCreateBinding. Clicks and
 * spinner selections go to handler objects that each receive this fragment, so they can reach its
 * public binding, viewModel and selection fields. A CreateViewModel scoped to this fragment
 * supplies loading state and coin-award updates, which are observed while the view exists. The
 * binding is set in onCreateView and cleared in onDestroyView, so code that runs outside that
 * window must check it for null.
 */
package net.ixrovio.ui.create;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;

import app.handlers.CreateSpinnerListener;
import app.handlers.CreateViewModel;
import databinding.FragmentCreateBinding;
import app.handlers.ClickDispatcher;
import listeners.ValueObserver;
import listeners.ViewClickListener;
import net.ixrovio.R;
import observers.StateObserver;

public class CreateFragment extends Fragment {

  public FragmentCreateBinding binding;
  /**
   * Scoped to this fragment by ViewModelProvider(this), so it is not shared with other fragments,
   * unlike the activity-scoped view models of the store and video screens.
   */
  public CreateViewModel viewModel;
  /**
   * This class never assigns these fields or link, so they keep their defaults of 0 and null
   * unless other code holding the fragment sets them.
   */
  public int selectedViews, selectedSeconds;

  public String link;

  @Override
  public final View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // attachToRoot is false because the fragment manager adds the returned view to container
    // itself. The layout's root must be a CoordinatorLayout, since it is cast to one when the
    // binding is built.
    View root = inflater.inflate(R.layout.fragment_create, container, false);

    // Each required view is looked up in turn, and missingId always holds the last ID tried, so the
    // exception at the end names the first missing view.
    int missingId = R.id.btnCampaigns;
    MaterialButton btnCampaigns = ViewBindings.findChildViewById(root, missingId);
    if (btnCampaigns != null) {
      missingId = R.id.btnContinue;
      MaterialButton buttonContinue = ViewBindings.findChildViewById(root, missingId);
      if (buttonContinue != null) {
        missingId = R.id.editVideoURL;
        AppCompatEditText editVideoURL = ViewBindings.findChildViewById(root, missingId);
        if (editVideoURL != null) {
          missingId = R.id.imgSuccess;
          ImageView imgSuccess = ViewBindings.findChildViewById(root, missingId);
          if (imgSuccess != null) {
            missingId = R.id.loading;
            ProgressBar loading = ViewBindings.findChildViewById(root, missingId);
            if (loading != null) {
              missingId = R.id.spinnerSeconds;
              AppCompatSpinner spinnerSeconds = ViewBindings.findChildViewById(root, missingId);
              if (spinnerSeconds != null) {
                missingId = R.id.spinnerViews;
                AppCompatSpinner spinnerViews = ViewBindings.findChildViewById(root, missingId);
                if (spinnerViews != null) {
                  missingId = R.id.tvCreateCost;
                  AppCompatTextView tvCreateCost = ViewBindings.findChildViewById(root, missingId);
                  if (tvCreateCost != null) {
                    missingId = R.id.webLoading;
                    FrameLayout webLoading = ViewBindings.findChildViewById(root, missingId);
                    if (webLoading != null) {
                      missingId = R.id.webView;
                      WebView webView = ViewBindings.findChildViewById(root, missingId);
                      if (webView != null) {
                        // Created before any listener or observer is attached, so handlers that
                        // read binding find it set from the first event.
                        binding =
                            new FragmentCreateBinding(
                                (CoordinatorLayout) root,
                                btnCampaigns,
                                buttonContinue,
                                editVideoURL,
                                imgSuccess,
                                loading,
                                spinnerSeconds,
                                spinnerViews,
                                tvCreateCost,
                                webView);
                        buttonContinue.setOnClickListener(new ClickDispatcher(this, 2));
                        binding.btnCampaigns.setOnClickListener(
                            new ViewClickListener(4, this));
                        // Each spinner gets its own instance of the same listener class, both
                        // bound to this fragment, so a selection change in either spinner reaches
                        // the fragment.
                        binding.spinnerViews.setOnItemSelectedListener(new CreateSpinnerListener(this));
                        binding.spinnerSeconds.setOnItemSelectedListener(new CreateSpinnerListener(this));
                        viewModel = new ViewModelProvider(this).get(CreateViewModel.class);
                        // Observers are tied to getViewLifecycleOwner(), so LiveData stops
                        // delivering to them when the view is destroyed and the binding is
                        // cleared. A recreated view registers fresh observers.
                        viewModel.loadingState.observe(
                            getViewLifecycleOwner(),
                            new StateObserver(3, this));
                        viewModel.coinAwarded.observe(
                            getViewLifecycleOwner(),
                            new ValueObserver(2, this));
                        binding.editVideoURL.addTextChangedListener(
                            new TextWatcher() {
                              @Override
                              public final void beforeTextChanged(
                                  CharSequence s, int start, int count, int after) {}

                              @Override
                              public final void onTextChanged(
                                  CharSequence s, int start, int before, int count) {
                                // The watcher can still fire after binding is cleared in onDestroyView(), so a
                                // null binding is skipped instead of throwing.
                                if (binding != null) {
                                  // Any edit to the URL field, including the pre-fill below, hides
                                  // the success image.
                                  binding.imgSuccess.setVisibility(View.GONE);
                                }
                              }

                              @Override
                              public final void afterTextChanged(Editable s) {}
                            });
                        // A non-null "link" argument pre-fills the URL field. A missing bundle
                        // or key leaves the field as inflated.
                        Bundle bundle = getArguments();
                        if (bundle != null && bundle.getString("link") != null) {
                          // This setText runs after the watcher is attached, so it fires
                          // onTextChanged. For example, a "link" argument holding a video URL
                          // shows that URL with imgSuccess set to GONE.
                          binding.editVideoURL.setText(bundle.getString("link"));
                        }
                        return root;
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when some required view is missing. The message uses the resource name of
    // missingId, the ID that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Dropping the reference lets the old view tree be collected while the fragment itself stays
    // alive, for example on the back stack.
    binding = null;
  }
}
