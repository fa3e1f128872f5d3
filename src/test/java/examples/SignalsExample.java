package examples;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import ads.request.AdRequestFactory;
import adconfig.AdConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J11: p4.a_2 asks the Mobile Ads stand-in for query info of both formats; f4.a_2 keeps each query in the signal data. */
@RunWith(RobolectricTestRunner.class)
public class SignalsExample
{
    @Test
    public void queryInfoForBothFormats()
    {
        Context context = RuntimeEnvironment.getApplication();
        p4.a_2 signals = new p4.a_2(new AdRequestFactory(new AdConfig("example-agent")));
        z3.a_2 signalData = new z3.a_2();
        signals.a(context, true, signalData, null);
        signals.a(context, false, signalData, null);
        shadowOf(Looper.getMainLooper()).idle();
        signalData.signals.forEach((name, query) -> System.out.println(name + ": " + query));
    }
}
