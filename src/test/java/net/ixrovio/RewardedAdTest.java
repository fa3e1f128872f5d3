/*
 * Exercises the rewarded-ad row on the Video tab. Tapping btnVideoAd runs a Unity Ads load and
 * show, and a completed show is credited by the server to the balance on the main screen. The
 * failure cases set UnityAds.nextShowState or nextLoadError before the tap, and expect the row to
 * hide with nothing credited.
 */
package net.ixrovio;

import android.view.View;

import com.unity3d.ads.UnityAds;

import org.junit.Test;

import net.ixrovio.ui.video.VideoFragment;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class RewardedAdTest extends AppTest
{
    /** The Video tab's fragment, as the NavHostFragment shows it; its ad row once Unity Ads has started. */
    private static VideoFragment videoFragment(MainActivity main)
    {
        VideoFragment video = (VideoFragment) shown(main);
        // Waits until the row shows before any test taps it.
        await(() -> video.getView().findViewById(R.id.lnVideoAd).getVisibility() == View.VISIBLE);
        return video;
    }

    @Test
    public void watchedAdCreditsStars()
    {
        MainActivity main = login();
        View row = videoFragment(main).getView().findViewById(R.id.lnVideoAd);
        row.findViewById(R.id.btnVideoAd).performClick();
        // Progress shows while the ad and the crediting run, and it hides once the balance reads
        // START_STARS + AD_REWARD.
        assertEquals(View.VISIBLE, main.binding.progress.getVisibility());
        String stars = String.valueOf(StubServer.START_STARS + StubServer.AD_REWARD);
        await(() -> stars.equals(main.binding.tvCoin.getText().toString()));
        assertEquals(View.GONE, main.binding.progress.getVisibility());
        // The row stays after a completed ad.
        assertEquals(View.VISIBLE, row.getVisibility());
    }

    /** A skipped ad (no server call) and a failed load: flags reset, the row goes, the balance stays. */
    @Test
    public void skippedAdOrFailedLoadCreditsNothing()
    {
        // Pass 0 skips the show and pass 1 fails the load; each pass logs in again to get a fresh
        // screen.
        for (int failLoad = 0; failLoad < 2; failLoad++)
        {
            MainActivity main = login();
            VideoFragment video = videoFragment(main);
            View row = video.getView().findViewById(R.id.lnVideoAd);
            if (failLoad == 0) UnityAds.nextShowState = UnityAds.UnityAdsShowCompletionState.SKIPPED;
            else UnityAds.nextLoadError = UnityAds.UnityAdsLoadError.NO_FILL;
            row.findViewById(R.id.btnVideoAd).performClick();
            await(() -> row.getVisibility() == View.GONE);
            // adInProgress is cleared in both cases, so the ad flow is not left marked as running.
            assertFalse(video.viewModel.adInProgress);
            assertEquals(View.GONE, main.binding.progress.getVisibility());
            assertEquals(String.valueOf(StubServer.START_STARS), main.binding.tvCoin.getText().toString());
        }
    }
}
