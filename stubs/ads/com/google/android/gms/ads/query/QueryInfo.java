// Stand-in for Google Mobile Ads (com.google.android.gms.ads.query.QueryInfo): the query is made from the request.
package com.google.android.gms.ads.query;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

public class QueryInfo
{
    private final String query;

    private QueryInfo(String query)
    {
        this.query = query;
    }

    public String getQuery()
    {
        return query;
    }

    public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoGenerationCallback callback)
    {
        // The query is built locally from the request, and success is always posted; the real SDK
        // generates an opaque query and may call onFailure.
        QueryInfo info = new QueryInfo("format=" + format + ";agent=" + request.requestAgent
                + ";adString=" + request.adString + ";extras=" + request.networkExtras);
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(info));
    }
}
