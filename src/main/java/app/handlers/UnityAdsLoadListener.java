/*
 * Shows the rewarded ad once Unity Ads has loaded it, or resets the view model's ad state and
 * shows an error when loading fails. The activity is kept so the ad can be shown on it.
 */
package app.handlers;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import net.ixrovio.App;
import net.ixrovio.R;

public final class UnityAdsLoadListener implements IUnityAdsLoadListener {
    //Constructor
    public final RewardedAdViewModel viewModel;
    public final Activity activity;
    public UnityAdsLoadListener(final RewardedAdViewModel viewModel, final FragmentActivity activity){
        this.viewModel=viewModel;
        this.activity=activity;
    }

    //Methods
    @Override
    public final void onUnityAdsAdLoaded(final String placementId) {
        // A finishing or destroyed activity gets no ad, and adInProgress and loadingLiveData then
        // keep their values.
        if(!activity.isFinishing() && !activity.isDestroyed()) {
            // Always shows Rewarded_Android, whatever placementId was loaded; the outcome goes to
            // the view model's showListener.
            UnityAds.show(activity, "Rewarded_Android", new UnityAdsShowOptions(), viewModel.showListener);
        }
    }

    @Override
    public final void onUnityAdsFailedToLoad(final String placementId, final UnityAds.UnityAdsLoadError unityAdsLoadError, final String message) {
        // Resets the same three values as a show that did not complete, then adds a message.
        viewModel.adInProgress=false;
        viewModel.loadingLiveData.setValue(false);
        viewModel.adShownLiveData.setValue(false);
        App.instance.showMessage(R.string.failed_ad);
    }
}
