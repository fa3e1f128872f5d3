// Stand-in for the Play Billing library: its log of a failed billing flow.
package androidx.activity;

import android.util.Log;

import com.android.billingclient.api.BillingResult;

public final class q_2 {
    /** reason: where the launch failed; operation 2: launching the billing flow. */
    public static void U(int reason, int operation, BillingResult result) {
        Log.w("BillingClient", "Billing flow failed, reason " + reason + ", operation " + operation + ": " + result.a + " " + result.b);
    }
}
