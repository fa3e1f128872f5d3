package clicks;

import android.view.View;

import app.handlers.RewardedAdViewModel;
import app.handlers.UnityAdsLoadListener;

import com.unity3d.ads.UnityAds;

import net.ixrovio.ui.video.VideoFragment;

/**
 * kind 0 plays "yt" on a VideoFragment. Any other kind starts one rewarded ad from a VideoFragment;
 * a second tap while one is in progress is ignored.
 */
public final class FragmentClickListener implements View.OnClickListener
{
    public final int kind;
    public final Object target;

    public FragmentClickListener(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view)
    {
        VideoFragment videoFragment = (VideoFragment) this.target;
        switch (this.kind)
        {
            case 0:
                videoFragment.playVideo("yt");
                return;
            default:
                RewardedAdViewModel viewModel = videoFragment.viewModel;
                if (viewModel == null || viewModel.adInProgress) return;
                viewModel.adInProgress = true;
                viewModel.loadingLiveData.setValue(true);
                // The load listener shows the ad once it has loaded.
                UnityAds.load("Rewarded_Android", new UnityAdsLoadListener(viewModel, videoFragment.getActivity()));
        }
    }
}
