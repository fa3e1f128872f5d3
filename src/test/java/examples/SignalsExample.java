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
import org.robolectric.shadows.ShadowLog;

/** J11: p4.a_2 asks the Mobile Ads stand-in for query info of both formats; f4.a_2 logs what it receives. */
@RunWith(RobolectricTestRunner.class)
public class SignalsExample
{
    @Test
    public void queryInfoForBothFormats()
    {
        Context context = RuntimeEnvironment.getApplication();
        p4.a_2 signals = new p4.a_2(new AdRequestFactory(new AdConfig("example-agent")));
        signals.a(context, true, null, null);
        signals.a(context, false, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ScarSignals"))
        {
            System.out.println(item.msg);
        }
    }
}
