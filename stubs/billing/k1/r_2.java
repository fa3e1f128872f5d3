// Stand-in for the Play Billing library: the connection to the store's billing service.
package k1;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.TestStore;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.f_2;

/** a: lock; b: the client ended the connection; c: the setup listener (dropped on end). */
public final class r_2 implements ServiceConnection {
    public final Object a = new Object();
    public boolean b;
    public d_2 c;
    private final a_2 client;

    public r_2(a_2 client, d_2 listener) {
        this.client = client;
        c = listener;
    }

    /** Only a TestStore speaks this stand-in's protocol: any other service is unavailable billing. */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        k2.u_2.d("BillingClient", "Billing service connected.");
        BillingResult result = f_2.b;
        if (service instanceof TestStore) {
            client.i = service;
            client.k = client.m = client.o = client.p = client.q = client.r = client.t = client.u = true;
            client.d = 2;
            result = f_2.a;
        } else {
            client.d = 0;
        }
        synchronized (a) {
            if (!b && c != null) c.a(result);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        k2.u_2.e("BillingClient", "Billing service disconnected.");
        client.i = null;
        client.d = 0;
    }
}
