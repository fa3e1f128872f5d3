// Stand-in for the Unity Ads scar adapter: base of a signals collector.
package c4;

import android.content.Context;

public abstract class d_2
{
    public abstract void a(Context context, boolean interstitial, z3.a_2 signalData, k1.v_2 listener);

    public abstract void b(Context context, String signalName, boolean interstitial, z3.a_2 signalData, k1.v_2 listener);
}
