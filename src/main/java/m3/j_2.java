package m3;

import app.handlers.PurchaseResultHandler;
import app.handlers.PurchaseVerifier;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

import net.ixrovio.App;
import net.ixrovio.R;

/**
 * The billing client's purchases-updated listener. kind 1: target is the PurchaseVerifier; each
 * bought (not pending) purchase is sent for verification. Any other result clears loading and,
 * unless the user canceled (1), shows the failure message.
 */
public final class j_2 {
    public final int kind;
    public final Object target;

    public j_2(int i, Object target) {
        this.kind = i;
        this.target = target;
    }

    public final void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        switch (this.kind) {
            default:
                PurchaseVerifier verifier = (PurchaseVerifier) this.target;
                if (result.a == 0 && purchases != null) {
                    new PurchaseResultHandler(verifier).handlePurchases(purchases);
                    return;
                }
                verifier.setLoading(false);
                if (result.a != 1) App.instance.showMessage(R.string.title_purchase_failed);
                return;
        }
    }
}
