// Stand-in for the Play Billing library: BillingClientStateListener.
package k1;

import com.android.billingclient.api.BillingResult;

public interface d_2 {
    /** Billing setup finished with result. */
    void a(BillingResult result);
}
