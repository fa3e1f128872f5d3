/*
 * View model for in-app purchases. The constructor builds the Play billing client and, only when
 * AppConfig lists IAP products, connects it and hands each outcome to ProductDetailsFetcher.
 * verifyPurchase saves the product-to-token pair, posts it to the app server, and reads the
 * answer. A coin value finishes the purchase, a token of "1" just clears it, and any other token
 * is consumed through the billing client. Failed or empty answers retry after 15 seconds, and
 * onCleared ends the billing connection.
 */
package app.handlers;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import handlers.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

import net.ixrovio.App;
import net.ixrovio.Data;
import net.ixrovio.IAP;

public final class PurchaseVerifier extends ViewModel {
    /**
     * Built in the constructor; onCleared tears down its connection.
     */
    public final com.android.billingclient.api.a_2 billingClient;
    /**
     * Mirrors the loading field, and is only written through setLoading.
     */
    public final androidx.lifecycle.MutableLiveData<Boolean> loadingState = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData<Integer> coinBalance = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData<List<IAP>> iapList = new androidx.lifecycle.MutableLiveData();
    public boolean loading;
    /**
     * Purchase tokens with a server request in flight; a second call for the same token is ignored
     * until the request answers.
     */
    public final ArrayList verifyingKeys = new ArrayList<>();

    /**
     * Maps product id to purchase token and is saved through AppConfig after each change. Because
     * it is a HashMap, a second purchase of the same product replaces the earlier token.
     */
    public HashMap<String, String> pendingPurchases = new HashMap();
    /**
     * Runs the 15-second retries on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public PurchaseVerifier() {
        App app = App.instance;
        m3.j_2 purchasesListener = new m3.j_2(1, this);
        // The check runs after the purchases listener is created, but before anything uses the app
        // context.
        if (app == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        com.android.billingclient.api.a_2 b = new com.android.billingclient.api.a_2(app, purchasesListener, true);
        this.billingClient = b;
        // Without an IAP list in AppConfig, no billing connection is started here.
        LinkedHashMap iapList = AppConfig.load().iap;
        if (iapList != null) {
            ProductDetailsFetcher fetcher = new ProductDetailsFetcher(this, iapList);
            // Each early branch below reports a result straight to the fetcher, without binding;
            // the log messages name each case.
            if (b.A()) {
                k2.u_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
                fetcher.a(com.android.billingclient.api.f_2.f);
                return;
            }
            if (b.d == 1) {
                k2.u_2.e("BillingClient", "Client is already in the process of connecting to billing service.");
                fetcher.a(com.android.billingclient.api.f_2.c);
                return;
            } else if (b.d == 3) {
                k2.u_2.e("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                fetcher.a(com.android.billingclient.api.f_2.g);
                return;
            } else {
                // The state is set to 1 before the receiver is registered and the bind is
                // attempted, so a second call in the meantime takes the "already connecting"
                // branch.
                b.d = 1;
                k1.v_2 receiverHolder = b.g;
                receiverHolder.getClass();
                // One filter covers both purchase-update and alternative-billing broadcasts.
                IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
                k1.u_2 receiver = (k1.u_2) receiverHolder.b;
                Context context = (Context) receiverHolder.a;
                // The flag keeps the receiver from being registered twice.
                if (!receiver.b) {
                    k1.u_2 innerReceiver = (k1.u_2) receiver.c.b;
                    context.registerReceiver(innerReceiver, intentFilter);
                    receiver.b = true;
                }
                k2.u_2.d("BillingClient", "Starting in-app billing setup.");
                k1.r_2 connection = new k1.r_2(b, fetcher);
                b.j = connection;
                // The bind is limited to the Play Store package, and only the first service that
                // resolves is used.
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                intent.setPackage("com.android.vending");
                List<ResolveInfo> queryIntentServices = b.h.getPackageManager().queryIntentServices(intent, 0);
                if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                    ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                    if (serviceInfo != null) {
                        String str = serviceInfo.packageName;
                        String str2 = serviceInfo.name;
                        // The bind is refused when the resolved package is not
                        // "com.android.vending" or has no service class name.
                        if (!"com.android.vending".equals(str) || str2 == null) {
                            k2.u_2.e("BillingClient", "The device doesn't have valid Play Store.");
                        } else {
                            ComponentName componentName = new ComponentName(str, str2);
                            Intent intent2 = new Intent(intent);
                            intent2.setComponent(componentName);
                            intent2.putExtra("playBillingLibraryVersion", b.e);
                            // Flag 1 is Context.BIND_AUTO_CREATE. On success the result arrives
                            // later through the connection object, so the method returns here.
                            if (b.h.bindService(intent2, connection, 1)) {
                                k2.u_2.d("BillingClient", "Service was bonded successfully.");
                                return;
                            }
                            k2.u_2.e("BillingClient", "Connection to Billing service is blocked.");
                        }
                    }
                }
                // Every failed path ends here: the state goes back to 0 and the fetcher gets an
                // immediate result.
                b.d = 0;
                k2.u_2.d("BillingClient", "Billing service unavailable on device.");
                fetcher.a(com.android.billingclient.api.f_2.b);
            }
        }
    }

    @Override
    public final void onCleared() {
        com.android.billingclient.api.a_2 client = this.billingClient;
        if (client != null) {
            // Teardown runs only when A() is true, so a client in any other state is left as it
            // is.
            if (client.A()) {
                client.getClass();
                try {
                    client.g.b();
                    if (client.j != null) {
                        k1.r_2 connection = client.j;
                        // The connection's fields are changed under its own lock.
                        synchronized (connection.a) {
                            connection.c = null;
                            connection.b = true;
                        }
                    }
                    if (client.j != null && client.i != null) {
                        k2.u_2.d("BillingClient", "Unbinding from service.");
                        // The service is unbound only when both j and i are set.
                        client.h.unbindService(client.j);
                        client.j = null;
                    }
                    client.i = null;
                    ExecutorService executorService = client.w;
                    if (executorService != null) {
                        // shutdownNow interrupts running tasks and drops queued ones.
                        executorService.shutdownNow();
                        client.w = null;
                    }
                } catch (Exception e10) {
                    k2.u_2.f("BillingClient", "There was an exception while ending connection!", e10);
                } finally {
                    // The finally block sets d to 3 even if a step throws; the constructor reports
                    // that value as a closed client.
                    client.d = 3;
                }
            }
        }
    }

    /**
     * Updates the field and the LiveData together; LiveData.setValue must be called on the main
     * thread.
     */
    public final void setLoading(boolean loading) {
        this.loading = loading;
        this.loadingState.setValue(loading);
    }

    public final void verifyPurchase(final String productId, final String purchaseToken) {
        // Tokens already being verified are ignored, so one token never has two requests at once.
        if (!verifyingKeys.contains(purchaseToken)) {
            verifyingKeys.add(purchaseToken);
            // The pending pair is saved before the user-id check, so a purchase made before login
            // is kept.
            pendingPurchases.put(productId, purchaseToken);
            AppConfig.savePendingPurchases(pendingPurchases);
            Data data = AppConfig.load();
            if (data.userId == null) return;

            setLoading(true);
            Log.v("verifyPurchase", data.userId + " " + productId + " " + purchaseToken);
            // The request sends the user id and token from AppConfig with the product id and
            // purchase token.
            ApiClient.getInstance().service.verifyPurchase(data.userId, data.token, productId, purchaseToken).enqueue(new ConsumeCallback(this) {

                @Override
                public final void onFailure(Call<Data> call, Throwable throwable) {
                    // The token is removed so the retry can send it again.
                    verifyingKeys.remove(purchaseToken);
                    // removeCallbacksAndMessages(null) drops every pending retry on this handler,
                    // for any product, before posting this one.
                    mainHandler.removeCallbacksAndMessages(null);
                    mainHandler.postDelayed(() -> verifyPurchase(productId, purchaseToken), 15000);
                }

                @Override
                public final void onResponse(Call<Data> call, Response<Data> response) {
                    verifyingKeys.remove(purchaseToken);
                    Log.v("response", String.valueOf(response.code()));
                    Data data = response.body();
                    if (data != null) {
                        Log.v("response", new com.google.gson.Gson().toJson(data));

                        // Any notify text from the server is shown whatever else the answer holds.
                        if (data.notify != null)
                            App.instance.showMessageText(data.notify);

                        // A coin value completes the purchase: the pending entry is removed, and
                        // the new balance is saved and published.
                        if (data.coin != null) {
                            pendingPurchases.remove(productId);
                            AppConfig.savePendingPurchases(pendingPurchases);

                            AppConfig.saveCoin(data.coin);
                            coinBalance.setValue(data.coin);

                            Log.v("KEY_COIN", String.valueOf(data.coin));
                            setLoading(false);
                            return;
                        } else if (data.token != null) {
                            // "1" means nothing is left to consume, so the pending entry is
                            // dropped without a coin update.
                            if (data.token.equals("1")) {
                                pendingPurchases.remove(productId);
                                AppConfig.savePendingPurchases(pendingPurchases);
                                setLoading(false);
                            } else {
                                Log.v("getToken", data.token);
                                String consumeToken = data.token;
                                if (consumeToken == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                } else {
                                    a4.a_2 consumeParams = new a4.a_2();
                                    consumeParams.a = consumeToken;
                                    com.android.billingclient.api.a_2 client = billingClient;
                                    // The handler gets the product id and purchase token for the
                                    // next step after consumption.
                                    ConsumeResponseHandler handler = new ConsumeResponseHandler(this, productId, purchaseToken);
                                    // If A() is false, the handler is called at once with f_2.g.
                                    // Otherwise F runs the consume with a 30000 ms limit, and a
                                    // null result from F sends D() to the handler.
                                    if (!client.A()) {
                                        handler.onConsumeResponse(com.android.billingclient.api.f_2.g);
                                    } else if (client.F(new k1.x_2(client, consumeParams, handler), 30000L,
                                            new k1.y_2(consumeParams, handler), client.B()) == null) {
                                        handler.onConsumeResponse(client.D());
                                    }
                                }
                            }
                            // Returns so that an answer with a token skips the retry below.
                            return;
                        }
                    }
                    // No usable answer from the server: retry later
                    verifyingKeys.remove(purchaseToken);
                    mainHandler.removeCallbacksAndMessages(null);
                    mainHandler.postDelayed(() -> verifyPurchase(productId, purchaseToken), 15000);
                }
            });
        }
    }

    /**
     * Callback of one verifyPurchase request; verifier is the view model that sent it.
     */
    public abstract static class ConsumeCallback implements Callback<Data> {
        public final PurchaseVerifier verifier;

        public ConsumeCallback(PurchaseVerifier verifier) {
            this.verifier = verifier;
        }
    }
}
