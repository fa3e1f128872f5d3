// Stand-in for the Unity Ads scar adapter: base of a signals collector.
package ads.signals;

import android.content.Context;

public abstract class SignalsCollectorBase
{
    public abstract void collectSignal(Context context, boolean interstitial, SignalData signalData, k1.v_2 listener);

    public abstract void collectNamedSignal(Context context, String signalName, boolean interstitial, SignalData signalData, k1.v_2 listener);
}
