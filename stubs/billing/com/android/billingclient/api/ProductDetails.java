// Stand-in for the Play Billing library: ProductDetails, read from the store's JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** c: productId, d: type, f: skuDetailsToken, g: serializedDocid; a(): the one-time offer. */
public final class ProductDetails {
    public final JSONObject b;
    public final String c, d, f, g;
    private final OneTimePurchaseOfferDetails offer;

    public ProductDetails(String json) throws JSONException {
        b = new JSONObject(json);
        c = b.optString("productId");
        d = b.optString("type");
        f = b.optString("skuDetailsToken");
        g = b.optString("serializedDocid");
        JSONObject details = b.optJSONObject("oneTimePurchaseOfferDetails");
        offer = details == null ? null : new OneTimePurchaseOfferDetails(details);
    }

    public OneTimePurchaseOfferDetails a() {
        return offer;
    }

    /** a: formattedPrice, b: offerIdToken. */
    public static final class OneTimePurchaseOfferDetails {
        public final String a, b;

        OneTimePurchaseOfferDetails(JSONObject json) {
            a = json.optString("formattedPrice");
            b = json.optString("offerIdToken");
        }
    }
}
