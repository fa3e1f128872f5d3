/*
 * Takes the product details for the ids in productMap, fills in each matching IAP's details and
 * price, and publishes the IAPs that have details on the verifier's iapList. It then reloads
 * pending purchases from preferences and verifies each one again. Last, it queries the in-app
 * purchases already owned and hands them to a PurchaseResultHandler.
 */
package app.handlers;

import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;

import codec.CampaignBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import k2.w3_2;
import k2.y3_2;

import net.ixrovio.App;
import net.ixrovio.IAP;

public final class ProductDetailsProcessor {
    //Members
    public final LinkedHashMap productMap;
    public final ProductDetailsFetcher fetcher;

    public ProductDetailsProcessor(ProductDetailsFetcher productDetailsFetcher, LinkedHashMap productIds) {
        fetcher=productDetailsFetcher;
        productMap = productIds;
    }

    public final void processProductDetails(ArrayList<ProductDetails> detailsList) {
        // Empty lists also come from the fetcher's fallbacks, so when the billing client is not
        // ready, iapList, the pending map and the owned-purchase query are all left untouched.
        if(detailsList.size()==0)return;
        ArrayList<IAP> iapList = new ArrayList<>();

        for(int i=0;i<detailsList.size();i++) {

            ProductDetails.OneTimePurchaseOfferDetails offer = detailsList.get(i).a();

            // Products with no one-time offer keep their previous details and price.
            if (offer != null) {
                String price = offer.a;
                String id = detailsList.get(i).c;
                // Ids the store returns that are absent from productMap are ignored.
                IAP iap = (IAP) productMap.get(id);

                if (iap != null) {
                    iap.productDetails = detailsList.get(i);

                    iap.price = price;

                    Log.v("price", price);

                    // Putting an existing key back keeps its place in the LinkedHashMap, so the
                    // published order follows productMap.
                    productMap.put(id, iap);
                }
            }
        }


        // The cast assumes String keys and IAP values; any other value type fails with
        // ClassCastException.
        for (Map.Entry<String, IAP> set : ((Set<Map.Entry<String, IAP>>) productMap.entrySet())) {
            IAP iap = set.getValue();

            // An IAP that got details in an earlier call is still published even if this reply
            // left it out.
            if (iap.productDetails != null) iapList.add(iap);
        }

        // LiveData.setValue must be called on the main thread.
        fetcher.viewModel.iapList.setValue(iapList);

        // verify the purchases stored in the preferences again
        PurchaseVerifier verifier = fetcher.viewModel;
        // The key p in the data preferences file; a missing or empty value means no saved
        // purchases.
        String saved = App.instance.getSharedPreferences("data", 0).getString("p", "");
        HashMap savedPurchases;
        if (!saved.isEmpty()) {
            // The stored string goes through CampaignBinding(1).transform and is then parsed as a
            // map of product id to purchase token.
            String json = new CampaignBinding(1).transform(saved);
            savedPurchases = (HashMap) new com.google.gson.Gson().fromJson(json, new SavedPurchasesType().getType());
        } else {
            savedPurchases = null;
        }
        // This replaces the map the verifier held, so unsaved in-memory entries are dropped; null
        // becomes an empty map.
        verifier.pendingPurchases = savedPurchases;
        if (savedPurchases == null) {
            verifier.pendingPurchases = new HashMap<>();
        }
        if (verifier.pendingPurchases.isEmpty()) {
            Log.v("verifyPurchased", "empty");
        } else {
            for (Map.Entry<String, String> entry : verifier.pendingPurchases.entrySet()) {
                verifier.verifyPurchase(entry.getKey(), entry.getValue());
            }
        }

        // query the in-app purchases the user already owns
        com.android.billingclient.api.a_2 billingClient = verifier.billingClient;
        // The owned-purchase query is skipped when the verifier has no billing client.
        if (billingClient != null) {
            PurchaseResultHandler handler = new PurchaseResultHandler(verifier);
            // Every fallback below passes k2.b_2.g to the handler in place of a store reply.
            if (!billingClient.A()) {
                BillingResult result = com.android.billingclient.api.f_2.a;
                w3_2 listConstant = y3_2.d;
                handler.handlePurchases(k2.b_2.g);
            } else if (TextUtils.isEmpty("inapp")) {
                k2.u_2.e("BillingClient", "Please provide a valid product type.");
                BillingResult result = com.android.billingclient.api.f_2.a;
                w3_2 listConstant = y3_2.d;
                handler.handlePurchases(k2.b_2.g);
            } else if (billingClient.F(new k1.k_2(billingClient, "inapp", handler, 1), 30000L, new k1.l_2(handler), billingClient.B()) == null) {
                billingClient.D();
                w3_2 listConstant = y3_2.d;
                handler.handlePurchases(k2.b_2.g);
            }
        }
    }
}
