// Stand-in for the Unity Ads scar adapter: query-info callback; logs the query it receives.
package f4;

import android.util.Log;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public final class a_2 extends QueryInfoGenerationCallback
{
    @Override
    public void onSuccess(QueryInfo queryInfo)
    {
        Log.i("ScarSignals", "query info: " + queryInfo.getQuery());
    }
}
