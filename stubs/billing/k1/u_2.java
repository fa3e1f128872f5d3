// Stand-in for the Play Billing library: the PURCHASES_UPDATED broadcast receiver.
package k1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import billingutil.BillingLogger;

import java.util.ArrayList;
import java.util.List;

/** b: registered; c: its holder. Hands the result and purchases to the app's listener. */
public final class u_2 extends BroadcastReceiver {
    public boolean b;
    public final v_2 c;
    private final m3.j_2 listener;

    public u_2(v_2 holder, m3.j_2 listener) {
        c = holder;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        BillingResult result = new BillingResult();
        result.a = BillingLogger.getResponseCode("BillingBroadcastManager", extras);
        result.b = BillingLogger.getDebugMessage("BillingBroadcastManager", extras);
        List<Purchase> purchases = null;
        ArrayList<String> data = extras == null ? null : extras.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        if (data != null) {
            purchases = new ArrayList<>();
            // Each purchase is built from its JSON alone, with no signature list, unlike Play
            // Billing, whose Purchase takes the JSON and its signature.
            for (String json : data) {
                try {
                    purchases.add(new Purchase(json));
                } catch (Exception e) {
                    k2.u_2.f("BillingBroadcastManager", "Got an exception trying to decode the purchase!", e);
                }
            }
        }
        listener.onPurchasesUpdated(result, purchases);
    }
}
