// Stand-in for the Play Billing library: BillingFlowParams and its parts (filled in by the caller).
package com.android.billingclient.api;

import java.util.ArrayList;

/**
 * a: a product names its package; b: obfuscated account id; c: obfuscated profile id; d: update
 * params; e: product details params; f: SkuDetails list; g: offer personalized.
 */
public final class BillingFlowParams {
    public boolean a;
    public String b, c;
    public SubscriptionUpdateParams d;
    public billingutil.FixedList e;
    public ArrayList f;
    public boolean g;

    /** a: the product; b: its offer token. */
    public static final class ProductDetailsParams {
        public final ProductDetails a;
        public final String b;

        public ProductDetailsParams(Builder builder) {
            a = builder.a;
            b = builder.b;
        }

        public static final class Builder {
            public ProductDetails a;
            public String b;
        }
    }

    /** a: old purchase token; b: original external transaction id; c: proration mode. */
    public static final class SubscriptionUpdateParams {
        public String a, b;
        public int c;
    }
}
