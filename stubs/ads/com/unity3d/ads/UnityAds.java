// Stand-in for the Unity Ads SDK (com.unity3d.ads.UnityAds): answers on the main looper, no ads shown.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds
{
    public enum UnityAdsShowCompletionState { COMPLETED, SKIPPED }
    public enum UnityAdsShowError { }
    public enum UnityAdsInitializationError { INVALID_ARGUMENT }
    public enum UnityAdsLoadError { NO_FILL }

    /** For tests: the outcome of the next show / load (reset after use). */
    public static UnityAdsShowCompletionState nextShowState = UnityAdsShowCompletionState.COMPLETED;
    public static UnityAdsLoadError nextLoadError;

    private static void post(Runnable r)
    {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * Only a null or empty game id fails here; the failure is still delivered later on the main
     * looper, not thrown.
     */
    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener)
    {
        boolean ok = gameId != null && !gameId.isEmpty();
        post(() -> {
            if (ok) listener.onInitializationComplete();
            else listener.onInitializationFailed(UnityAdsInitializationError.INVALID_ARGUMENT, "game id is empty");
        });
    }

    public static void load(String placementId, IUnityAdsLoadListener listener)
    {
        UnityAdsLoadError error = nextLoadError;
        nextLoadError = null;
        post(() -> {
            if (error == null) listener.onUnityAdsAdLoaded(placementId);
            else listener.onUnityAdsFailedToLoad(placementId, error, "load failed: " + error);
        });
    }

    /**
     * No ad is displayed: start and completion are posted back to back with the preset state, and
     * no failure or click is ever reported.
     */
    public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener listener)
    {
        UnityAdsShowCompletionState state = nextShowState;
        nextShowState = UnityAdsShowCompletionState.COMPLETED;
        post(() -> {
            listener.onUnityAdsShowStart(placementId);
            listener.onUnityAdsShowComplete(placementId, state);
        });
    }
}
