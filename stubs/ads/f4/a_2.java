// Stand-in for the Unity Ads scar adapter: query-info callback; keeps the query in the signal data under the signal's name.
package f4;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public final class a_2 extends QueryInfoGenerationCallback
{
    private final String signalName;
    private final z3.a_2 signalData;

    public a_2(String signalName, z3.a_2 signalData)
    {
        this.signalName = signalName;
        this.signalData = signalData;
    }

    @Override
    public void onSuccess(QueryInfo queryInfo)
    {
        signalData.signals.put(signalName, queryInfo.getQuery());
    }
}
