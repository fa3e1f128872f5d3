// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdRequest): keeps what its builder was given.
package com.google.android.gms.ads;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdRequest
{
    /**
     * These public fields expose what the builder was given; the real AdRequest keeps them behind
     * getters.
     */
    public final String requestAgent;
    public final String adString;
    public final Map<String, Bundle> networkExtras;

    protected AdRequest(Builder builder)
    {
        requestAgent = builder.requestAgent;
        adString = builder.adString;
        networkExtras = new LinkedHashMap<>(builder.networkExtras);
    }

    public static class Builder
    {
        private String requestAgent;
        private String adString;
        private final Map<String, Bundle> networkExtras = new LinkedHashMap<>();

        public Builder setRequestAgent(String requestAgent)
        {
            this.requestAgent = requestAgent;
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<? extends MediationExtrasReceiver> adapterClass, Bundle extras)
        {
            networkExtras.put(adapterClass.getName(), extras);
            return this;
        }

        public Builder setAdString(String adString)
        {
            this.adString = adString;
            return this;
        }

        public AdRequest build()
        {
            return new AdRequest(this);
        }
    }
}
