/*
 * Collects an ad bidding signal for either interstitial or rewarded ads. It builds a request from
 * the factory and asks QueryInfo to generate query info for the matching format. collectSignal
 * only picks the default signal name and passes everything on to collectNamedSignal. The result
 * arrives later in signalData.
 */
package ads.signals;

import android.content.Context;

import ads.request.AdRequestFactory;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import k1.v_2;

public final class SignalsCollector extends SignalsCollectorBase{
    public AdRequestFactory requestFactory;

    public SignalsCollector(AdRequestFactory requestFactory){
        this.requestFactory=requestFactory;
    }

    @Override
    public final void collectSignal(final Context context, final boolean interstitial, final SignalData signalData, final v_2 listener) {
        // For example, true gives "gmaScarBiddingInterstitialSignal" and false gives
        // "gmaScarBiddingRewardedSignal". The same flag then picks the ad format, so name and
        // format agree.
        this.collectNamedSignal(context, interstitial? "gmaScarBiddingInterstitialSignal" :"gmaScarBiddingRewardedSignal", interstitial, signalData, listener);
    }

    @Override
    public final void collectNamedSignal(final Context context, final String signalName, final boolean interstitial, final SignalData signalData, final v_2 listener) {
        final AdRequest buildRequest = requestFactory.createRequest();
        final AdFormat format= (interstitial? AdFormat.INTERSTITIAL: AdFormat.REWARDED);
        // Generation is asynchronous; the QueryInfoCallback keeps the query in signalData under
        // signalName.
        QueryInfo.generate(context, format, buildRequest, new QueryInfoCallback(signalName, signalData));
    }
}
