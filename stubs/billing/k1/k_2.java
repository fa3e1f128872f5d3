// Stand-in for the Play Billing library: the owned-purchases query task (kind 1, the only one used).
package k1;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.TestStore;
import com.android.billingclient.api.a_2;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/** Asks the store (on the worker) and hands the purchases to the listener on the main thread. */
public final class k_2 implements Callable<Object> {
    private final a_2 client;
    private final String type;
    private final f_2 listener;

    public k_2(a_2 client, String type, f_2 listener, int kind) {
        this.client = client;
        this.type = type;
        this.listener = listener;
    }

    @Override
    public Object call() {
        ArrayList<Purchase> purchases = new ArrayList<>();
        try {
            for (String json : ((TestStore) client.i).getPurchases(type)) purchases.add(new Purchase(json));
        } catch (Exception e) {
            k2.u_2.f("BillingClient", "Got exception trying to get purchases; try to reconnect", e);
            purchases.clear();
        }
        client.f.post(() -> listener.handlePurchases(purchases));
        return null;
    }
}
