/*
 * Robolectric example that runs SignalsCollector.collectSignal twice into one SignalData, once
 * with each flag value. It then drains the main looper and prints every name and query held in
 * signalData.signals.
 */
package examples;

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

/** SignalsCollector asks the Mobile Ads stand-in for query info of both formats; QueryInfoCallback keeps each query in the signal data. */
@RunWith(RobolectricTestRunner.class)
public class SignalsExample
{
    @Test
    public void queryInfoForBothFormats()
    {
        Context context = RuntimeEnvironment.getApplication();
        SignalsCollector signals = new SignalsCollector(new AdRequestFactory(new AdConfig("example-agent")));
        SignalData signalData = new SignalData();
        signals.collectSignal(context, true, signalData, null);
        signals.collectSignal(context, false, signalData, null);
        // Idling the main looper lets callbacks posted there run before the map is printed.
        shadowOf(Looper.getMainLooper()).idle();
        signalData.signals.forEach((name, query) -> System.out.println(name + ": " + query));
    }
}
