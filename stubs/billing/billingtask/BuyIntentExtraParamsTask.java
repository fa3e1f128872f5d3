// Stand-in for the Play Billing library: the buy-intent task with extra parameters.
package billingtask;

import android.os.Bundle;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.TestStore;
import com.android.billingclient.api.a_2;

import java.util.concurrent.Callable;

/** Asks the store for a buy intent: a Bundle with RESPONSE_CODE and, on 0, BUY_INTENT. The store
 * speaks one API level and needs none of the extras, so requestType, params and extras stay here. */
public final class BuyIntentExtraParamsTask implements Callable<Bundle> {
    private final a_2 client;
    private final String productId, productType;

    public BuyIntentExtraParamsTask(a_2 client, int requestType, String productId, String productType, BillingFlowParams params, Bundle extras) {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public Bundle call() {
        return ((TestStore) client.i).getBuyIntent(productId, productType);
    }
}
