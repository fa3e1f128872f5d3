/*
 * Handles the result of consuming a billing purchase for one product id and token, and feeds the
 * outcome back into the PurchaseVerifier reached through callbackOwner.
 */
package app.handlers;

import android.util.Log;

import com.android.billingclient.api.BillingResult;

import net.ixrovio.App;
import net.ixrovio.R;

public final class ConsumeResponseHandler {
    //Members
    public final String productId,purchaseToken;
    public final PurchaseVerifier.ConsumeCallback callbackOwner;

    //Constructors
    public ConsumeResponseHandler(final PurchaseVerifier.ConsumeCallback callbackOwner, final String productId, final String purchaseToken){
        this.callbackOwner = callbackOwner;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
    }


    //Methods
    public final void onConsumeResponse(final BillingResult responseCode){
        final PurchaseVerifier pv = callbackOwner.verifier;
        final String productId = this.productId;
        final String purchaseToken = this.purchaseToken;
        Log.v("onConsumeResponse", "A: " + responseCode.a+" "+responseCode.b);
        // On 0 the token is stored as pending under its product id and the map is persisted before
        // verification starts.
        if (responseCode.a == 0) {
            pv.pendingPurchases.put(productId, purchaseToken);
            AppConfig.savePendingPurchases(pv.pendingPurchases);
            pv.verifyPurchase(productId, purchaseToken);
        } else {
            // On any other result the product is dropped from the pending map, the smaller map is
            // persisted and loading is cleared before any message.
            pv.pendingPurchases.remove(productId);
            AppConfig.savePendingPurchases(pv.pendingPurchases);
            pv.setLoading(false);
            // Result 8 ends with no message, 5 shows the pending title and every other value shows
            // the failed title.
            switch (responseCode.a) {
                case 8: {
                    break;
                }
                case 5: {
                    App.instance.showMessage(R.string.title_purchase_pending);
                    break;
                }
                default: {
                    App.instance.showMessage(R.string.title_purchase_failed);
                }
            }
        }
    }
}
