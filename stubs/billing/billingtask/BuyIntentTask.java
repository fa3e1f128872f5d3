// Stand-in for the Play Billing library: the plain buy-intent task (kind 0, the only one used).
package billingtask;

import android.os.Bundle;

import com.android.billingclient.api.TestStore;
import com.android.billingclient.api.a_2;

import java.util.concurrent.Callable;

/** Asks the store for a buy intent: a Bundle with RESPONSE_CODE and, on 0, BUY_INTENT. */
public class BuyIntentTask implements Callable<Bundle> {
    private final a_2 client;
    private final String productId, productType;

    public BuyIntentTask(a_2 client, String productId, String productType, int kind) {
        this.client = client;
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public Bundle call() {
        return ((TestStore) client.i).getBuyIntent(productId, productType);
    }
}
