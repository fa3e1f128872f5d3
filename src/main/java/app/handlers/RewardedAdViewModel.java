package app.handlers;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import g6.b0_2;
import g6.d_2;

import net.ixrovio.App;
import net.ixrovio.Data;
import net.ixrovio.R;

/**
 * Drives a rewarded ad: showing it, server verification of the reward, and the loading and
 * availability flags.
 */
public final class RewardedAdViewModel extends ViewModel {
    //Helper classes
    public class RewardRequestCallback implements d_2<Data> {
        @Override
        public final void a(final g6.b_2<Data> call, final Throwable t) {
            t.printStackTrace();
            RewardedAdViewModel.this.adInProgress=false;
            RewardedAdViewModel.this.loadingLiveData.j(false);
            App.instance.showMessage(R.string.text_error_occurred);
        }

        @Override
        public final void b(final g6.b_2<Data> call, final b0_2<Data> response) {
            RewardedAdViewModel.this.adInProgress=false;
            RewardedAdViewModel.this.loadingLiveData.j(false);
            Log.v("reward", "code " + response.a.e);
            if (response.a.e == 200) {
                final Data data2 = response.b;
                if (data2 != null) {
                    Log.v("reward", "data " + new r3.h_2().f(data2));
                    if (data2.coin != null) {
                        AppConfig.saveCoins(data2.coin);
                    }
                    if (data2.notify != null) {
                        App.instance.showMessageText(data2.notify);
                    }
                    // A response without unity clears the stored unity field, saves it and reports
                    // false on adShownLiveData.
                    if (data2.unity == null) {
                        final Data data3 = AppConfig.getData();
                        data3.unity=null;
                        RewardedAdViewModel.this.adShownLiveData.j(false);
                        AppConfig.saveData(data3);
                    }
                    return;
                }
            }
            // Reached on a non-200 code or a 200 with no body.
            App.instance.showMessage(R.string.text_error_occurred);
        }
    }

    /**
     * Only a COMPLETED show leads to verification, and loading stays true until the server
     * replies.
     */
    public class UnityAdsShowListener implements IUnityAdsShowListener {
        @Override
        public final void onUnityAdsShowClick(final String s) {
            Log.v("UnityAdsExample", "onUnityAdsShowClick: " + s);
        }

        @Override
        public final void onUnityAdsShowComplete(final String s, final UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
            Log.v("UnityAdsExample", "onUnityAdsShowComplete: " + s + " " + unityAdsShowCompletionState);
            if (unityAdsShowCompletionState.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                Log.v("UnityAdsExample", "onUnityAdsShowComplete: verify");
                RewardedAdViewModel.this.verifyUnityReward();
            } else {
                // Any other completion state resets the flags with no server call.
                RewardedAdViewModel.this.adInProgress=false;
                RewardedAdViewModel.this.loadingLiveData.j(false);
                RewardedAdViewModel.this.adShownLiveData.j(false);
            }
        }

        @Override
        public final void onUnityAdsShowFailure(final String s, final UnityAds.UnityAdsShowError unityAdsShowError, final String s2) {
            // A show failure reports true on adShownLiveData, while a skipped ad or a load failure
            // reports false.
            RewardedAdViewModel.this.adShownLiveData.j(true);
            RewardedAdViewModel.this.adInProgress = false;
            RewardedAdViewModel.this.loadingLiveData.j(false);
            App.instance.showMessage(R.string.failed_ad);
            Log.e("UnityAdsExample", "Unity Ads failed to show ad for " + s + " with error: [" + unityAdsShowError + "] " + s2);
        }

        @Override
        public final void onUnityAdsShowStart(final String s) {
            Log.v("UnityAdsExample", "onUnityAdsShowStart: " + s);
        }
    }

    //Members
    public final MutableLiveData<Boolean> adShownLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    /**
     * One listener instance is reused for every show call.
     */
    public final UnityAdsShowListener showListener = new UnityAdsShowListener();
    public RewardRequestCallback rewardCallback;
    public boolean adInProgress;

    //Constructors
    public RewardedAdViewModel(){
        rewardCallback=new RewardRequestCallback();
    }

    //Methods
    private void verifyUnityReward(){
        final Data data = AppConfig.getData();
        ApiClient.getService().api.verifyUnityReward(data.userId, data.token, 1).q(rewardCallback);
    }
}
