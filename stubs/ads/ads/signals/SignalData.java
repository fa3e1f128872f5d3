// Stand-in for the Unity Ads scar adapter: signal data passed to the signals collector; the query of each signal by its name.
package ads.signals;

import java.util.HashMap;
import java.util.Map;

public final class SignalData
{
    public final Map<String, String> signals = new HashMap<>();
}
