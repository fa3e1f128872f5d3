// Stand-in for the Play Billing library: ProxyBillingActivity.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

/**
 * Sends the store's BUY_INTENT (the store performs the purchase), takes the store's answer
 * (action RESULT) and passes it on as the PURCHASES_UPDATED broadcast the client listens to.
 */
public class ProxyBillingActivity extends Activity {
    public static final String RESULT = "com.android.vending.billing.PURCHASE_RESULT";

    private final BroadcastReceiver storeResult = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            report(intent.getExtras());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(storeResult, new IntentFilter(RESULT));
        try {
            ((PendingIntent) getIntent().getParcelableExtra("BUY_INTENT")).send();
        } catch (Exception e) {
            k2.u_2.f("ProxyBillingActivity", "Got exception while trying to start a purchase flow.", e);
            Bundle failed = new Bundle();
            failed.putInt("RESPONSE_CODE", 6);
            failed.putString("DEBUG_MESSAGE", "An internal error occurred.");
            report(failed);
        }
    }

    private void report(Bundle result) {
        unregisterReceiver(storeResult);
        sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED").setPackage(getPackageName()).putExtras(result));
        finish();
    }
}
