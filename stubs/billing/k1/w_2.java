// Stand-in for the Play Billing library: the product-details query task.
package k1;

import app.handlers.ProductDetailsProcessor;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.TestStore;
import com.android.billingclient.api.a_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/** Asks the store for the details (on the worker) and hands them to the processor on the main thread. */
public final class w_2 implements Callable<Object> {
    private final a_2 client;
    private final QueryProductDetailsParams params;
    private final ProductDetailsProcessor processor;

    public w_2(a_2 client, QueryProductDetailsParams params, ProductDetailsProcessor processor) {
        this.client = client;
        this.params = params;
        this.processor = processor;
    }

    @Override
    public Object call() {
        ArrayList<ProductDetails> details = new ArrayList<>();
        ArrayList<String> ids = new ArrayList<>();
        try {
            for (QueryProductDetailsParams.Product product : params.a) ids.add(product.a);
            for (String json : ((TestStore) client.i).getDetails(params.a.get(0).b, ids)) details.add(new ProductDetails(json));
        } catch (Exception e) {
            k2.u_2.f("BillingClient", "queryProductDetailsAsync got a remote exception (try to reconnect).", e);
            details.clear();
        }
        client.f.post(() -> processor.processProductDetails(details));
        return null;
    }
}
