// Stand-in for the Unity Ads scar adapter: signal data passed to the signals collector; the query of each signal by its name.
package z3;

import java.util.HashMap;
import java.util.Map;

public final class a_2
{
    public final Map<String, String> signals = new HashMap<>();
}
