package p4;

import android.content.Context;

import c4.d_2;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import k1.v_2;

/**
 * Requests query info for interstitial or rewarded ads using requests built by the factory passed
 * in.
 */
public final class a_2 extends d_2{
    public ads.request.AdRequestFactory a;

    public a_2(ads.request.AdRequestFactory requestFactory){
        this.a=requestFactory;
    }

    @Override
    public final void a(final Context context, final boolean interstitial, final z3.a_2 signalData, final v_2 listener) {
        // The signal name depends only on the interstitial flag.
        this.b(context, interstitial? "gmaScarBiddingInterstitialSignal" :"gmaScarBiddingRewardedSignal", interstitial, signalData, listener);
    }

    @Override
    public final void b(final Context context, final String signalName, final boolean interstitial, final z3.a_2 signalData, final v_2 listener) {
        final AdRequest buildRequest = a.createRequest();
        final AdFormat format= (interstitial? AdFormat.INTERSTITIAL: AdFormat.REWARDED);
        // Generation is asynchronous; the f4.a_2 callback keeps the query in signalData under signalName.
        QueryInfo.generate(context, format, buildRequest, new f4.a_2(signalName, signalData));
    }
}
