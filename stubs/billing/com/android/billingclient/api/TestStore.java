// Stand-in for the Play Store's billing service, for tests only: an in-process store that a test
// builds and registers as the service bound for com.android.vending.billing.InAppBillingService.BIND.
package com.android.billingclient.api;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Sells one-time ("inapp") products: products maps product id to formatted price. A purchase
 * answers outcome (0 OK, 1 user canceled, 6 error, ...) and, on 0, a purchase with purchaseState
 * (4 = pending) that stays in owned (token -> JSON) until consumed; consume answers consumeOutcome
 * when it is not 0.
 */
public class TestStore extends Binder {
    private static final String BUY = "com.android.vending.billing.PURCHASE";
    public final LinkedHashMap<String, String> products = new LinkedHashMap<>();
    public final LinkedHashMap<String, JSONObject> owned = new LinkedHashMap<>();
    public int outcome, purchaseState, consumeOutcome;
    private final Context context;

    /** Also listens for its buy intents, sent by ProxyBillingActivity. */
    public TestStore(Context context) {
        this.context = context.getApplicationContext();
        this.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                c.sendBroadcast(new Intent(ProxyBillingActivity.RESULT).setPackage(c.getPackageName())
                        .putExtras(purchase(intent.getStringExtra("productId"))));
            }
        }, new IntentFilter(BUY));
    }

    public synchronized ArrayList<String> getDetails(String type, List<String> productIds) {
        ArrayList<String> details = new ArrayList<>();
        for (String id : productIds) {
            if ("inapp".equals(type) && products.containsKey(id)) {
                details.add(new JSONObject(Map.of("productId", id, "type", type, "title", id,
                        "packageName", context.getPackageName(), "skuDetailsToken", "details-" + id,
                        "oneTimePurchaseOfferDetails", Map.of("formattedPrice", products.get(id), "offerIdToken", "offer-" + id))).toString());
            }
        }
        return details;
    }

    /** RESPONSE_CODE 0 and BUY_INTENT, 4 for an unknown product, 7 while it is owned. */
    public synchronized Bundle getBuyIntent(String productId, String type) {
        Bundle answer = new Bundle();
        int code = !"inapp".equals(type) || !products.containsKey(productId) ? 4 : 0;
        for (JSONObject purchase : owned.values()) {
            if (productId.equals(purchase.optString("productId"))) code = 7;
        }
        answer.putInt("RESPONSE_CODE", code);
        if (code == 0) {
            Intent buy = new Intent(BUY).setPackage(context.getPackageName()).putExtra("productId", productId);
            answer.putParcelable("BUY_INTENT", PendingIntent.getBroadcast(context, 0, buy,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        return answer;
    }

    /** Performs a purchase with the set outcome; a test may call it to own a product beforehand. */
    public synchronized Bundle purchase(String productId) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", outcome);
        if (outcome == 0) {
            String token = UUID.randomUUID().toString();
            JSONObject purchase = new JSONObject(Map.of("orderId", "GPA." + token, "packageName", context.getPackageName(),
                    "productId", productId, "purchaseTime", System.currentTimeMillis(), "purchaseState", purchaseState,
                    "purchaseToken", token, "quantity", 1, "acknowledged", false));
            owned.put(token, purchase);
            answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(List.of(purchase.toString())));
        }
        return answer;
    }

    public synchronized ArrayList<String> getPurchases(String type) {
        ArrayList<String> purchases = new ArrayList<>();
        if ("inapp".equals(type)) {
            for (JSONObject purchase : owned.values()) purchases.add(purchase.toString());
        }
        return purchases;
    }

    /** 0 when the token was owned (it is then gone), 8 when not, or consumeOutcome if set. */
    public synchronized int consume(String purchaseToken) {
        if (consumeOutcome != 0) return consumeOutcome;
        return owned.remove(purchaseToken) != null ? 0 : 8;
    }
}
