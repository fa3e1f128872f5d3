// Stand-in for Google Mobile Ads: callback of QueryInfo.generate.
package com.google.android.gms.ads.query;

public abstract class QueryInfoGenerationCallback
{
    public abstract void onSuccess(QueryInfo queryInfo);
}
