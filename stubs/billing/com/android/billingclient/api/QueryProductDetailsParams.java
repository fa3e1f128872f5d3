// Stand-in for the Play Billing library: QueryProductDetailsParams (a: the products asked for).
package com.android.billingclient.api;

import java.util.List;

public final class QueryProductDetailsParams {
    public final List<Product> a;

    public QueryProductDetailsParams(Builder builder) {
        a = builder.a;
    }

    public static final class Builder {
        public List<Product> a;
    }

    /** a: product id; b: product type. */
    public static final class Product {
        public final String a, b;

        public Product(Builder builder) {
            a = builder.a;
            b = builder.b;
        }

        public static final class Builder {
            public String a, b;
        }
    }
}
