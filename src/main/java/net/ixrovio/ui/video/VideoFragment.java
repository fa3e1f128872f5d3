/*
 * Builds the video screen by inflating fragment_video, requiring seven child views, and wiring
 * five buttons to click handlers that each receive this fragment. A RewardedAdViewModel scoped to
 * the host activity reports whether an ad was shown, and this is observed while the view exists.
 * playVideo asks for the draw-over-other-apps permission on Android 6.0 and later before handing a
 * URL to the App singleton's loadVideo. The binding lives from onCreateView to onDestroyView, and
 * playVideo checks it for null.
 */
package net.ixrovio.ui.video;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;

import clicks.FragmentClickListener;

import app.handlers.DialogButtonListener;

import databinding.FragmentVideoBinding;

import app.handlers.ClickDispatcher;
import app.handlers.ClickHandler;
import app.handlers.RewardedAdViewModel;

import listeners.ValueObserver;
import listeners.ViewClickListener;

import net.ixrovio.App;
import net.ixrovio.R;

public class VideoFragment extends Fragment {

  public FragmentVideoBinding binding;

  public RewardedAdViewModel viewModel;

  @Override
  public final View onCreateView(
          LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View root = inflater.inflate(R.layout.fragment_video, container, false);

    // missingId tracks the ID tried last, so the exception below names the first absent view.
    int missingId = R.id.btnVideoAd;
    MaterialButton btnVideoAd = ViewBindings.findChildViewById(root, missingId);
    if (btnVideoAd != null) {
      missingId = R.id.btnVideoFacebook;
      MaterialButton btnVideoFacebook = ViewBindings.findChildViewById(root, missingId);
      if (btnVideoFacebook != null) {
        missingId = R.id.btnVideoInstagram;
        MaterialButton btnVideoInstagram = ViewBindings.findChildViewById(root, missingId);
        if (btnVideoInstagram != null) {
          missingId = R.id.btnVideoTiktok;
          MaterialButton btnVideoTiktok = ViewBindings.findChildViewById(root, missingId);
          if (btnVideoTiktok != null) {
            missingId = R.id.btnVideoYoutube;
            MaterialButton btnVideoYoutube = ViewBindings.findChildViewById(root, missingId);
            if (btnVideoYoutube != null) {
              missingId = R.id.lnVideoAd;
              LinearLayout lnVideoAd = ViewBindings.findChildViewById(root, missingId);
              if (lnVideoAd != null) {
                missingId = R.id.loading;
                FrameLayout loading = ViewBindings.findChildViewById(root, missingId);
                if (loading != null) {
                  // The layout's root must be a FrameLayout because of this cast. The binding
                  // receives the root and the five buttons.
                  binding = new FragmentVideoBinding((FrameLayout) root, btnVideoAd, btnVideoFacebook, btnVideoInstagram, btnVideoTiktok, btnVideoYoutube);
                  // The YouTube and ad buttons get separate FragmentClickListener instances that
                  // differ only in their integer argument.
                  btnVideoYoutube.setOnClickListener(
                          new FragmentClickListener(this, 0));
                  binding.btnVideoTiktok.setOnClickListener(
                          new ClickHandler(2, this));
                  binding.btnVideoInstagram.setOnClickListener(
                          new ClickDispatcher(this, 3));
                  binding.btnVideoFacebook.setOnClickListener(
                          new ViewClickListener(5, this));
                  binding.btnVideoAd.setOnClickListener(
                          new FragmentClickListener(this, 1));
                  // When getActivity() is null, viewModel stays unset and no state observer is registered.
                  if (getActivity() != null) {
                    // Activity-scoped, so this fragment shares the view model with anything else
                    // in the same activity that requests RewardedAdViewModel.
                    viewModel = new ViewModelProvider(getActivity()).get(RewardedAdViewModel.class);
                    // Bound to the view lifecycle, so updates stop once the view is destroyed.
                    viewModel.adShownLiveData.observe(getViewLifecycleOwner(), new ValueObserver(4, this));
                  }
                  return root;
                }
              }
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
    // Once this is null, playVideo returns early without showing a dialog or loading anything.
    binding = null;
  }

  /**
   * Loads the given URL only when this fragment still has a view and getActivity() is present and not
   * finishing.
   */
  public final void playVideo(String url) {
    // A null binding means the view is gone, and a missing or finishing activity cannot host the
    // dialog, so the method returns with nothing shown or loaded.
    if (binding == null || getActivity() == null || getActivity().isFinishing()) {
      return;
    }
    // Overlay permission exists only from API 23 (M), so below that the check is skipped and the
    // URL loads directly. Without the permission, a dialog asks for it and the method returns
    // without loading the URL.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(getActivity())) {
      if (binding == null || getActivity() == null || getActivity().isFinishing()) {
        return;
      }
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setMessage(getString(R.string.draw_over_request));
      // The OK button's handler receives only this fragment, not url.
      builder.setPositiveButton(getString(R.string._ok), new DialogButtonListener(1, this));
      builder.create().show();
      return;
    }
    // Reached on APIs below 23, or when the overlay permission is already granted.
    App.instance.loadVideo(url);
  }

}
