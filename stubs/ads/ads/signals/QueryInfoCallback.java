// Stand-in for the Unity Ads scar adapter: query-info callback; keeps the query in the signal data under the signal's name.
package ads.signals;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public final class QueryInfoCallback extends QueryInfoGenerationCallback
{
    private final String signalName;
    private final SignalData signalData;

    public QueryInfoCallback(String signalName, SignalData signalData)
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
