// Stand-in for the Play Billing library: the billing client (BillingClientImpl).
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * d: 0 idle, 1 connecting, 2 connected, 3 closed. i is the bound store (a TestStore), j the
 * connection, g the PURCHASES_UPDATED receiver; k..v are what the connected store supports.
 */
public final class a_2 {
    public int d;
    public final String e = "5.0.0";
    public final Handler f = new Handler(Looper.getMainLooper());
    public final k1.v_2 g;
    public final Context h;
    public Object i;
    public k1.r_2 j;
    public boolean k, m, n, o, p, q, r, s, t, u, v;
    public ExecutorService w;
    private final m3.j_2 listener;

    public a_2(Context context, m3.j_2 listener, boolean enablePendingPurchases) {
        h = context.getApplicationContext();
        this.listener = listener;
        g = new k1.v_2(h, listener);
        n = enablePendingPurchases;
    }

    public boolean A() {
        return d == 2 && i != null && j != null;
    }

    public Handler B() {
        Looper looper = Looper.myLooper();
        return looper == null ? f : new Handler(looper);
    }

    /** Reports a failed launch to the purchases listener, on the main thread. */
    public void C(BillingResult result) {
        f.post(() -> listener.onPurchasesUpdated(result, null));
    }

    /** F only fails once the client is gone, so a task that can't start means disconnected. */
    public BillingResult D() {
        return f_2.g;
    }

    /** Runs task on the worker pool; onTimeout runs on handler if it is not done in time. */
    public Future<?> F(Callable<?> task, long timeoutMs, Runnable onTimeout, Handler handler) {
        if (w == null) {
            w = Executors.newFixedThreadPool(4, runnable -> {
                Thread thread = new Thread(runnable, "PlayBillingLibrary");
                thread.setDaemon(true);
                return thread;
            });
        }
        try {
            Future<?> future = w.submit(task);
            if (onTimeout != null) {
                handler.postDelayed(() -> {
                    if (!future.isDone() && !future.isCancelled()) {
                        future.cancel(true);
                        k2.u_2.e("BillingClient", "Async task is taking too long, cancel it!");
                        onTimeout.run();
                    }
                }, (long) (timeoutMs * 0.95));
            }
            return future;
        } catch (Exception e) {
            k2.u_2.f("BillingClient", "Async task throws exception!", e);
            return null;
        }
    }
}
