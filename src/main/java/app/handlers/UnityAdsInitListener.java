/*
 * Reports Unity Ads initialization to a RewardedAdViewModel through adShownLiveData: true on
 * success, false on failure.
 */
package app.handlers;

import android.util.Log;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class UnityAdsInitListener implements IUnityAdsInitializationListener {
    //Constructor
    public final RewardedAdViewModel viewModel;
    public UnityAdsInitListener(final RewardedAdViewModel viewModel){
        this.viewModel=viewModel;
    }

    //Methods
    @Override
    public final void onInitializationComplete() {
        // adInProgress and loadingLiveData are not touched on either path.
        viewModel.adShownLiveData.setValue(true);
    }

    @Override
    public final void onInitializationFailed(final UnityAds.UnityAdsInitializationError unityAdsInitializationError, final String message) {
        viewModel.adShownLiveData.setValue(false);
        // The error text is logged only; no message reaches the user.
        Log.e("UnityAdsExample", "Unity Ads initialization failed with error: " + message);
    }
}
