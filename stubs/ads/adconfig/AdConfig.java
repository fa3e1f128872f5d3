// Stand-in for the Unity Ads scar adapter: request agent and AdMob extras of the ad requests.
package adconfig;

import android.os.Bundle;

public final class AdConfig
{
    private final String requestAgent;

    public AdConfig(String requestAgent)
    {
        this.requestAgent = requestAgent;
    }

    public String getRequestAgent()
    {
        return requestAgent;
    }

    public static Bundle getExtras()
    {
        return new Bundle();
    }
}
