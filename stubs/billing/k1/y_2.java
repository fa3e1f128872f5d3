// Stand-in for the Play Billing library: timeout of the consume task.
package k1;

import app.handlers.ConsumeResponseHandler;

import com.android.billingclient.api.f_2;

public final class y_2 implements Runnable {
    private final ConsumeResponseHandler handler;

    public y_2(a4.a_2 params, ConsumeResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.onConsumeResponse(f_2.h);
    }
}
