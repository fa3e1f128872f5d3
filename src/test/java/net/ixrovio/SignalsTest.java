/*
 * Builds a SignalsCollector over an AdRequestFactory whose config carries the agent string. It
 * collects once for each boolean value into the same SignalData. It then checks that the
 * interstitial and rewarded signal names each hold a query that begins with its own format and
 * that agent.
 */
package net.ixrovio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import ads.request.AdRequestFactory;
import ads.signals.SignalData;
import ads.signals.SignalsCollector;
import adconfig.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SignalsCollector hands each signal's query info to the signal data under the signal's name. */
@RunWith(RobolectricTestRunner.class)
public class SignalsTest
{
    @Test
    public void eachSignalKeepsTheQueryOfItsFormat()
    {
        Context context = RuntimeEnvironment.getApplication();
        SignalData signalData = new SignalData();
        SignalsCollector signals = new SignalsCollector(new AdRequestFactory(new AdConfig("agent")));
        signals.collectSignal(context, true, signalData, null);
        signals.collectSignal(context, false, signalData, null);
        // Runs anything posted to the main looper before the map is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(signalData.signals.get("gmaScarBiddingInterstitialSignal").startsWith("format=INTERSTITIAL;agent=agent"));
        assertTrue(signalData.signals.get("gmaScarBiddingRewardedSignal").startsWith("format=REWARDED;agent=agent"));
    }
}
