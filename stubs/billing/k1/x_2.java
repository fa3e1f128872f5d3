// Stand-in for the Play Billing library: the consume task.
package k1;

import app.handlers.ConsumeResponseHandler;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.TestStore;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.f_2;

import java.util.concurrent.Callable;

/** Consumes params.a at the store (on the worker); the handler gets the result on the main thread. */
public final class x_2 implements Callable<Object> {
    private final a_2 client;
    private final a4.a_2 params;
    private final ConsumeResponseHandler handler;

    public x_2(a_2 client, a4.a_2 params, ConsumeResponseHandler handler) {
        this.client = client;
        this.params = params;
        this.handler = handler;
    }

    @Override
    public Object call() {
        BillingResult result = consume();
        client.f.post(() -> handler.onConsumeResponse(result));
        return null;
    }

    private BillingResult consume() {
        try {
            BillingResult result = new BillingResult();
            result.a = ((TestStore) client.i).consume(params.a);
            return result;
        } catch (Exception e) {
            k2.u_2.f("BillingClient", "Error consuming purchase!", e);
            return f_2.g;
        }
    }
}
