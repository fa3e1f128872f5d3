/*
 * Runs a rewarded Unity ad and the server call that grants its coins. UnityAdsLoadListener shows
 * the ad with showListener, and only a COMPLETED show calls verifyUnityReward, which enqueues
 * rewardCallback with the stored user id and token. adInProgress and loadingLiveData are reset on
 * each ending path in this file. The reply saves coins through AppConfig and shows notices through
 * App.
 */
package app.handlers;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import java.net.HttpURLConnection;

import retrofit2.Response;
import retrofit2.Callback;

import handlers.ApiClient;

import net.ixrovio.App;
import net.ixrovio.Data;
import net.ixrovio.R;

public final class RewardedAdViewModel extends ViewModel {
    //Helper classes
    public class RewardRequestCallback implements Callback<Data> {
        @Override
        public final void onFailure(final retrofit2.Call<Data> call, final Throwable t) {
            t.printStackTrace();
            // A network failure resets the in-progress state and shows a generic error;
            // adShownLiveData keeps its value.
            RewardedAdViewModel.this.adInProgress=false;
            RewardedAdViewModel.this.loadingLiveData.setValue(false);
            App.instance.showMessage(R.string.text_error_occurred);
        }

        @Override
        public final void onResponse(final retrofit2.Call<Data> call, final Response<Data> response) {
            RewardedAdViewModel.this.adInProgress=false;
            // Posted, so MainActivity redraws the balance after the coin below is saved.
            RewardedAdViewModel.this.loadingLiveData.postValue(false);
            Log.v("reward", "code " + response.code());
            // Non-200 replies and 200 replies with no body both fall through to the generic error
            // below.
            if (response.code() == HttpURLConnection.HTTP_OK) {
                final Data data = response.body();
                if (data != null) {
                    Log.v("reward", "data " + new com.google.gson.Gson().toJson(data));
                    if (data.coin != null) {
                        AppConfig.saveCoin(data.coin);
                    }
                    if (data.notify != null) {
                        App.instance.showMessageText(data.notify);
                    }
                    // A reply without unity clears unity in the stored Data and reports false on
                    // adShownLiveData; a reply that carries unity leaves both alone.
                    if (data.unity == null) {
                        // Loads the whole stored Data, so saving it back keeps every other field
                        // AppConfig held.
                        final Data stored = AppConfig.load();
                        stored.unity=null;
                        RewardedAdViewModel.this.adShownLiveData.setValue(false);
                        AppConfig.save(stored);
                    }
                    return;
                }
            }
            App.instance.showMessage(R.string.text_error_occurred);
        }
    }

    public class UnityAdsShowListener implements IUnityAdsShowListener {
        @Override
        public final void onUnityAdsShowClick(final String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowClick: " + placementId);
        }

        @Override
        public final void onUnityAdsShowComplete(final String placementId, final UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
            Log.v("UnityAdsExample", "onUnityAdsShowComplete: " + placementId + " " + unityAdsShowCompletionState);
            // Any state other than COMPLETED ends the attempt with no server call and no reward.
            if (unityAdsShowCompletionState.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                Log.v("UnityAdsExample", "onUnityAdsShowComplete: verify");
                RewardedAdViewModel.this.verifyUnityReward();
            } else {
                RewardedAdViewModel.this.adInProgress=false;
                RewardedAdViewModel.this.loadingLiveData.setValue(false);
                RewardedAdViewModel.this.adShownLiveData.setValue(false);
            }
        }

        @Override
        public final void onUnityAdsShowFailure(final String placementId, final UnityAds.UnityAdsShowError unityAdsShowError, final String message) {
            // A show failure reports true on adShownLiveData, while the other failure paths here
            // report false.
            RewardedAdViewModel.this.adShownLiveData.setValue(true);
            RewardedAdViewModel.this.adInProgress = false;
            RewardedAdViewModel.this.loadingLiveData.setValue(false);
            App.instance.showMessage(R.string.failed_ad);
            Log.e("UnityAdsExample", "Unity Ads failed to show ad for " + placementId + " with error: [" + unityAdsShowError + "] " + message);
        }

        @Override
        public final void onUnityAdsShowStart(final String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowStart: " + placementId);
        }
    }

    //Members
    public final MutableLiveData<Boolean> adShownLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    /**
     * One listener per view model, so every show started for this instance reports here.
     */
    public final UnityAdsShowListener showListener = new UnityAdsShowListener();
    public RewardRequestCallback rewardCallback;
    /**
     * Set by the caller that starts an ad; cleared here and in UnityAdsLoadListener.
     */
    public boolean adInProgress;

    //Constructors
    public RewardedAdViewModel(){
        rewardCallback=new RewardRequestCallback();
    }

    //Methods
    private void verifyUnityReward(){
        // Reached only from onUnityAdsShowComplete with COMPLETED; AppConfig must already hold
        // userId and token.
        final Data data = AppConfig.load();
        ApiClient.getInstance().service.verifyUnityReward(data.userId, data.token, 1).enqueue(rewardCallback);
    }
}
