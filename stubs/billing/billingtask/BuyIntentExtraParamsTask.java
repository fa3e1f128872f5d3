// Stand-in for the Play Billing library: the buy-intent task with extra parameters.
package billingtask;

import android.os.Bundle;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.a_2;

/** The store speaks one API level and needs none of the extras, so it asks as BuyIntentTask does. */
public final class BuyIntentExtraParamsTask extends BuyIntentTask {
    public BuyIntentExtraParamsTask(a_2 client, int requestType, String productId, String productType, BillingFlowParams params, Bundle extras) {
        super(client, productId, productType, 0);
    }
}
