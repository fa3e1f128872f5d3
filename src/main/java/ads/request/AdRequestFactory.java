/*
 * Builds AdMob ad requests that all carry the request agent from the held configuration and the
 * extras bundle registered for the AdMob adapter. createRequest and createRequestWithAdString both
 * start from createBuilder, and the second also sets an ad string.
 */
package ads.request;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import adconfig.AdConfig;

public final class AdRequestFactory
{
    public AdConfig config;

    public AdRequestFactory(AdConfig config)
    {
        this.config = config;
    }

    public final AdRequest createRequest()
    {
        return createBuilder().build();
    }

    public final AdRequest createRequestWithAdString(String adString)
    {
        return createBuilder().setAdString(adString).build();
    }

    public final AdRequest.Builder createBuilder()
    {
        return new AdRequest.Builder()
            .setRequestAgent(config.getRequestAgent())
            .addNetworkExtrasBundle(
                AdMobAdapter.class,
                AdConfig.getExtras()
            );
    }
}
