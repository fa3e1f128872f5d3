package net.ixrovio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import ads.request.AdRequestFactory;
import adconfig.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J11: p4.a_2 hands each signal's query info to the signal data under the signal's name. */
@RunWith(RobolectricTestRunner.class)
public class SignalsTest
{
    @Test
    public void eachSignalKeepsTheQueryOfItsFormat()
    {
        Context context = RuntimeEnvironment.getApplication();
        z3.a_2 signalData = new z3.a_2();
        p4.a_2 signals = new p4.a_2(new AdRequestFactory(new AdConfig("agent")));
        signals.a(context, true, signalData, null);
        signals.a(context, false, signalData, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(signalData.signals.get("gmaScarBiddingInterstitialSignal").startsWith("format=INTERSTITIAL;agent=agent"));
        assertTrue(signalData.signals.get("gmaScarBiddingRewardedSignal").startsWith("format=REWARDED;agent=agent"));
    }
}
