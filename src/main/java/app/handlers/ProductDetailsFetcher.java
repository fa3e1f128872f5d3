/*
 * Runs when a billing connection result arrives. On a result of 0 it turns the keys of productIds
 * into in-app product entries, builds a product-details query and hands the reply to a
 * ProductDetailsProcessor that shares the same map; any other result does nothing. When the client
 * check A() fails, the r flag is false, or scheduling through F returns null, the processor gets
 * an empty list instead. viewModel.billingClient must be set before a runs.
 */
package app.handlers;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.QueryProductDetailsParams;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;

import k1.d_2;

import k2.y3_2;

public final class ProductDetailsFetcher implements d_2 {
    //Members
    public final LinkedHashMap productIds;
    public final PurchaseVerifier viewModel;

    //Constructors
    public ProductDetailsFetcher(PurchaseVerifier viewModel,LinkedHashMap productIds) {
        this.viewModel=viewModel;
        this.productIds=productIds;
    }

    public final void a(BillingResult responseCode) {
        if (responseCode.a == 0) {
            ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            // Follows the LinkedHashMap's insertion order, so the query lists products in the
            // order they were added.
            Iterator query=productIds.keySet().iterator();
            while (query.hasNext()) {
                QueryProductDetailsParams.Product.Builder productBuilder = new QueryProductDetailsParams.Product.Builder();
                productBuilder.a = (String) query.next();
                // Every product is typed inapp, so the same-type check below cannot fail for lists
                // built here.
                productBuilder.b = "inapp";
                // A null key aborts the whole query with an exception; no partial query is sent.
                if(productBuilder.a == null)
                {
                    throw new IllegalArgumentException("Product id must be provided.");
                } else {
                    productList.add(new QueryProductDetailsParams.Product(productBuilder));
                }
            }

            q3.c_2.a_2 listFactory = q3.c_2.d;
            q3.c_2 immutableProducts;
            if ((Object) productList instanceof q3.b_2) {
                immutableProducts = ((q3.b_2) (Object) productList).g();
                if (immutableProducts.l()) {
                    Object[] items = immutableProducts.toArray();
                    int length = items.length;
                    if (length == 0) {
                        immutableProducts = q3.d_2.g;
                    } else {
                        immutableProducts = new q3.d_2<>(length, items);
                    }
                }
            } else {
                // c_2.n copies the array into a new list, or returns the shared d_2.g when there
                // are no items.
                immutableProducts = q3.c_2.n(productList.toArray());
            }
            QueryProductDetailsParams.Builder paramsBuilder = new QueryProductDetailsParams.Builder();
            // An empty product list throws here instead of querying.
            if (immutableProducts != null && !immutableProducts.isEmpty()) {
                HashSet productTypes = new HashSet();
                Iterator products = immutableProducts.iterator();

                // The nested loops only collect product types, leaving play_pass_subs out; the
                // return below is the only normal exit, taken once every product is seen.
                while (true) {
                    while (true) {
                        if (!products.hasNext()) {
                            // Mixed product types abort the query.
                            if (productTypes.size() > 1) {
                                throw new IllegalArgumentException("All products should be of the same product type.");
                            }

                            paramsBuilder.a = y3_2.o(immutableProducts);
                            QueryProductDetailsParams params = new QueryProductDetailsParams(paramsBuilder);
                            com.android.billingclient.api.a_2 billingClient = viewModel.billingClient;
                            ProductDetailsProcessor processor = new ProductDetailsProcessor(this, productIds);
                            // Each of the three fallbacks passes an empty list, and the processor
                            // returns at once on it, so on these paths no prices are set and saved
                            // purchases are not rechecked.
                            if (!billingClient.A()) {
                                BillingResult result = com.android.billingclient.api.f_2.a;
                                processor.processProductDetails(new ArrayList());
                            } else if (!billingClient.r) {
                                k2.u_2.e("BillingClient", "Querying product details is not supported.");
                                BillingResult result = com.android.billingclient.api.f_2.a;
                                processor.processProductDetails(new ArrayList());
                            } else if (billingClient.F(new k1.w_2(billingClient, params, processor), 30000L, new k1.q_2(1, processor), billingClient.B()) == null) {
                                billingClient.D();
                                processor.processProductDetails(new ArrayList());
                            }
                            return;
                        }

                        QueryProductDetailsParams.Product product = (QueryProductDetailsParams.Product)products.next();
                        if (!"play_pass_subs".equals(product.b)) {
                            productTypes.add(product.b);
                        }
                    }
                }
            } else {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
        }
    }

}
