/*
 * Handles two kinds of tap, chosen by type. Type 0 dismisses a reward bottom sheet and, unless a
 * claim is already running, sends a claimReward request whose answer goes to the
 * CoinRewardViewModel's coinCallback. Any other type buys a store item with Google Play Billing:
 * it checks the store fragment state and builds and validates a one-product BillingFlowParams. It
 * then checks the billing client's capability flags, fills a Bundle of extras, waits up to five
 * seconds for a buy-intent task and starts ProxyBillingActivity with the returned BUY_INTENT.
 * Invalid parameters throw; capability and launch failures pass a BillingResult to client.C.
 */
package app.handlers;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import billingtask.BuyIntentExtraParamsTask;
import billingtask.BuyIntentTask;
import billingutil.BillingLogger;
import billingutil.FixedList;
import callback.FragmentCallback;
import collection.ListFactory;
import collection.ReadOnlyList;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import handlers.ApiClient;

import net.ixrovio.App;
import net.ixrovio.Data;
import net.ixrovio.IAP;
import net.ixrovio.MainActivity;
import net.ixrovio.R;
import net.ixrovio.ui.store.StoreAdapter;
import net.ixrovio.ui.store.StoreFragment;

public final class PurchaseClickHandler implements View.OnClickListener
{
    /**
     * 0 runs the reward claim; any other value runs the store purchase.
     */
    public final int type;
    /**
     * This is a MainActivity for type 0 and a StoreAdapter otherwise; argument is then the
     * BottomSheetDialog or the IAP item being bought. A wrong pairing fails with
     * ClassCastException on click.
     */
    public final Object owner;
    public final Object argument;

    /**
     * Parameters come in the order owner, type, argument.
     */
    public PurchaseClickHandler(Object obj, int i, Object obj2)
    {
        this.type = i;
        this.owner = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View view)
    {
        Object obj = this.owner;
        switch (this.type)
        {
            case 0:
                MainActivity mainActivity = (MainActivity) obj;
                BottomSheetDialog popupDialog = (BottomSheetDialog) this.argument;
                // Returns before dismissing when the activity is finishing or the dialog or view
                // model is absent, so the sheet stays open in those cases.
                if (mainActivity.isFinishing() || popupDialog == null || mainActivity.coinRewardViewModel == null) return;
                popupDialog.dismiss();
                CoinRewardViewModel coinRewardViewModel = mainActivity.coinRewardViewModel;
                // loading stops double claims. It is set before the request is sent and this
                // method never clears it, so further taps return here until other code resets it.
                if (coinRewardViewModel.loading) return;
                coinRewardViewModel.loading = true;
                // AppConfig.load supplies the userId and token sent with the claim; the device id
                // comes from the App singleton.
                Data data = AppConfig.load();
                String deviceID = App.instance.deviceId;
                // enqueue sends the call asynchronously and returns at once; coinCallback handles
                // the response or failure.
                ApiClient.getInstance().service.claimReward(data.userId, data.token, deviceID, 2).enqueue(coinRewardViewModel.coinCallback);
                return;
            default:
                StoreAdapter storeAdapter = (StoreAdapter) obj;
                IAP iap = (IAP) this.argument;
                StoreAdapter.StoreAdapterListener storeAdapterListener = storeAdapter.listener;
                // With no listener the tap is ignored. The listener must be a FragmentCallback
                // whose target is a StoreFragment, or the casts below throw.
                if (storeAdapterListener == null) return;
                ProductDetails productDetails = iap.productDetails;
                StoreFragment storeFragment = (StoreFragment) ((FragmentCallback) storeAdapterListener).target;
                PurchaseVerifier purchaseVerifier = storeFragment.viewModel;
                if (purchaseVerifier == null) return;
                Activity activity = storeFragment.getActivity();
                // A missing or finishing activity, or an item without productDetails, ends the tap
                // silently before any state changes.
                if (activity == null || activity.isFinishing() || productDetails == null)
                {
                    return;
                }
                // Both pending checks show the same message: a flow is already in progress, or the
                // product's key (productDetails.c) is already in pendingPurchases.
                if (purchaseVerifier.loading)
                {
                    Log.v("purchase", "loading");
                    App.instance.showMessage(R.string.title_purchase_pending);
                    return;
                }
                else if (purchaseVerifier.pendingPurchases.containsKey(productDetails.c))
                {
                    Log.v("purchase", "contain");
                    App.instance.showMessage(R.string.title_purchase_pending);
                    return;
                }
                else
                {
                    // The loading flag is raised before anything is built, so a second tap during
                    // the flow is caught by the check above. This method doesn't lower it on any
                    // exit.
                    purchaseVerifier.setLoading(true);
                    BillingFlowParams.ProductDetailsParams.Builder builder = new BillingFlowParams.ProductDetailsParams.Builder();
                    // The builder's fields are set directly: a gets the product, and b is read
                    // from productDetails.a() when that is present.
                    builder.a = productDetails;
                    if (productDetails.a() != null)
                    {
                        productDetails.a().getClass();
                        builder.b = productDetails.a().b;
                    }
                    // The two messages name what these fields must hold: product details and an
                    // offer token. A product whose a() is null leaves b unset, so the tap throws
                    // here.
                    if (builder.a == null)
                    {
                        throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                    }
                    if (builder.b == null)
                    {
                        throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
                    }
                    // With exactly one entry built here, every check that follows passes. Together
                    // they require a non-empty list, no null entries, one product type across
                    // entries (play_pass_subs excepted) and one packageName.
                    ReadOnlyList productList = ListFactory.listOf(new BillingFlowParams.ProductDetailsParams(builder));
                    ArrayList paramsList = new ArrayList<>(productList);
                    // An empty list throws here, before any flow field is set.
                    boolean hasProducts = !paramsList.isEmpty();
                    if (!hasProducts)
                    {
                        throw new IllegalArgumentException("Details of the products must be provided.");
                    }
                    // The first entry is the reference for type and packageName in both loops;
                    // index 0 is skipped in the type check.
                    BillingFlowParams.ProductDetailsParams firstParams = (BillingFlowParams.ProductDetailsParams) paramsList.get(0);
                    for (int index = 0; index < paramsList.size(); index++)
                    {
                        BillingFlowParams.ProductDetailsParams currentParams = (BillingFlowParams.ProductDetailsParams) paramsList.get(index);
                        if (currentParams == null)
                        {
                            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                        }
                        if (index != 0 && !currentParams.a.d.equals(firstParams.a.d) && !currentParams.a.d.equals("play_pass_subs"))
                        {
                            throw new IllegalArgumentException("All products should have same ProductType.");
                        }
                    }
                    String packageName = firstParams.a.b.optString("packageName");
                    // Unless the first or current entry is play_pass_subs, each entry's
                    // packageName must equal the first's; the first is compared with itself.
                    for (BillingFlowParams.ProductDetailsParams otherParams : (ArrayList<BillingFlowParams.ProductDetailsParams>) paramsList)
                    {
                        if (!firstParams.a.d.equals("play_pass_subs") && !otherParams.a.d.equals("play_pass_subs")
                                && !packageName.equals(otherParams.a.b.optString("packageName")))
                        {
                            throw new IllegalArgumentException("All products must have the same package name.");
                        }
                    }
                    BillingFlowParams flowParams = new BillingFlowParams();
                    // a becomes true when the first product has a non-empty packageName, and that
                    // alone marks the request as having extra params further down.
                    flowParams.a = hasProducts && !((BillingFlowParams.ProductDetailsParams) paramsList.get(0)).a.b
                            .optString("packageName").isEmpty();
                    flowParams.b = null;
                    flowParams.c = null;
                    int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
                    boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
                    if (hasOldPurchase != 0 && hasExternalTransactionId)
                    {
                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    }
                    BillingFlowParams.SubscriptionUpdateParams updateParams = new BillingFlowParams.SubscriptionUpdateParams();
                    updateParams.a = null;
                    updateParams.c = 0;
                    updateParams.b = null;
                    flowParams.d = updateParams;
                    flowParams.f = new ArrayList<>();
                    flowParams.g = false;
                    // e holds the product entries the buy request is built from, while f, the
                    // SkuDetails list, stays empty.
                    flowParams.e = FixedList.copyOf(paramsList);
                    com.android.billingclient.api.a_2 client = purchaseVerifier.billingClient;
                    // When client.A() is false nothing launches: result f_2.g is passed to q_2.U
                    // with 2, 2 and to client.C.
                    if (!client.A())
                    {
                        BillingResult result = com.android.billingclient.api.f_2.g;
                        androidx.activity.q_2.U(2, 2, result);
                        client.C(result);
                    }
                    else
                    {
                        // Builds the buy intent request and starts the billing activity
                        ArrayList skuDetailsList = new ArrayList<>();
                        skuDetailsList.addAll(flowParams.f);
                        FixedList productParamsList = flowParams.e;
                        Iterator skuIterator = skuDetailsList.iterator();
                        // f is empty, so skuDetails is null and firstProductParams is the one
                        // product entry.
                        SkuDetails skuDetails = (SkuDetails) (skuIterator.hasNext() ? skuIterator.next() : null);
                        Iterator productIterator = productParamsList.iterator();
                        BillingFlowParams.ProductDetailsParams firstProductParams = (BillingFlowParams.ProductDetailsParams) (productIterator.hasNext()
                                ? productIterator.next() : null);
                        if (skuDetails != null)
                        {
                            throw null;
                        }
                        ProductDetails firstProduct = firstProductParams.a;
                        String productId = firstProduct.c;
                        String productType = firstProduct.d;
                        // Subscriptions need client.k; without it, the warning is logged and f_2.i
                        // is reported.
                        if (productType.equals("subs") && !client.k)
                        {
                            BillingLogger.warn("BillingClient", "Current client doesn't support subscriptions.");
                            BillingResult result = com.android.billingclient.api.f_2.i;
                            androidx.activity.q_2.U(9, 2, result);
                            client.C(result);
                        }
                        else
                        {
                            BillingFlowParams.SubscriptionUpdateParams currentUpdateParams;
                            int hasExtraParams;
                            // hasExtraParams is 1 when any flow field differs from its default,
                            // and with the values set above only a can. Example: if the first
                            // product has a non-empty packageName, a is true, hasExtraParams is 1,
                            // and the tap stops with f_2.d unless client.m is true.
                            if (flowParams.b == null && flowParams.c == null && (currentUpdateParams = flowParams.d).b == null && currentUpdateParams.c == 0
                                    && !flowParams.a && !flowParams.g)
                            {
                                hasExtraParams = 0;
                            }
                            else
                            {
                                hasExtraParams = 1;
                            }
                            if (hasExtraParams != 0 && !client.m)
                            {
                                BillingLogger.warn("BillingClient",
                                        "Current client doesn't support extra params for buy intent.");
                                BillingResult result = com.android.billingclient.api.f_2.d;
                                androidx.activity.q_2.U(18, 2, result);
                                client.C(result);
                            }
                            else if (skuDetailsList.size() > 1 && !client.q)
                            {
                                BillingLogger.warn("BillingClient",
                                        "Current client doesn't support multi-item purchases.");
                                BillingResult result = com.android.billingclient.api.f_2.j;
                                androidx.activity.q_2.U(19, 2, result);
                                client.C(result);
                            }
                            else if (!productParamsList.isEmpty() && !client.r)
                            {
                                // Reached when client.r is false; the product list always has its
                                // one entry here, so the purchase can't go on and f_2.l is
                                // reported.
                                BillingLogger.warn("BillingClient",
                                        "Current client doesn't support purchases with ProductDetails.");
                                BillingResult result = com.android.billingclient.api.f_2.l;
                                androidx.activity.q_2.U(20, 2, result);
                                client.C(result);
                            }
                            else
                            {
                                Activity launchActivity;
                                com.android.billingclient.api.a_2 launchClient;
                                Future future;
                                // client.m decides the task. With it, BuyIntentExtraParamsTask
                                // gets a full extras Bundle; without it, BuyIntentTask gets only
                                // the product id, the type and 0.
                                if (client.m)
                                {
                                    // Client flags are read once into locals for the bundle
                                    // checks; idForTask and typeForTask go to the task
                                    // constructor.
                                    boolean pendingPurchasesEnabled = client.n;
                                    boolean subscriptionPendingEnabled = client.s;
                                    boolean pendingPurchasesSupported = client.t;
                                    boolean subscriptionPendingSupported = client.u;
                                    String typeForTask = productType;
                                    boolean alternativeBilling = client.v;
                                    String idForTask = productId;
                                    String libraryVersion = client.e;
                                    Bundle bundle = new Bundle();
                                    // Every request carries the library version from client.e.
                                    // Other keys are added only when their values are non-empty,
                                    // non-zero or true.
                                    bundle.putString("playBillingLibraryVersion", libraryVersion);
                                    // d.c is 0 here, so prorationMode is left out.
                                    int prorationMode = flowParams.d.c;
                                    if (prorationMode != 0)
                                    {
                                        bundle.putInt("prorationMode", prorationMode);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.b))
                                    {
                                        bundle.putString("accountId", flowParams.b);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.c))
                                    {
                                        bundle.putString("obfuscatedProfileId", flowParams.c);
                                    }
                                    if (flowParams.g)
                                    {
                                        bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                    }
                                    if (!TextUtils.isEmpty(null))
                                    {
                                        bundle.putStringArrayList("skusToReplace",
                                                new ArrayList<>(Arrays.asList(new String[]{null})));
                                    }
                                    if (!TextUtils.isEmpty(flowParams.d.a))
                                    {
                                        bundle.putString("oldSkuPurchaseToken", flowParams.d.a);
                                    }
                                    if (!TextUtils.isEmpty(null))
                                    {
                                        bundle.putString("oldSkuPurchaseId", null);
                                    }
                                    if (!TextUtils.isEmpty(flowParams.d.b))
                                    {
                                        bundle.putString("originalExternalTransactionId", flowParams.d.b);
                                    }
                                    if (!TextUtils.isEmpty(null))
                                    {
                                        bundle.putString("paymentsPurchaseParams", null);
                                    }
                                    // Each pending-purchase key needs both the client option and
                                    // the matching support flag; either one alone adds nothing.
                                    if (pendingPurchasesEnabled && pendingPurchasesSupported)
                                    {
                                        bundle.putBoolean("enablePendingPurchases", true);
                                    }
                                    if (subscriptionPendingEnabled && subscriptionPendingSupported)
                                    {
                                        bundle.putBoolean("enablePendingPurchaseForSubscriptions", true);
                                    }
                                    if (alternativeBilling)
                                    {
                                        bundle.putBoolean("enableAlternativeBilling", true);
                                    }
                                    BillingFlowParams finalFlowParams;
                                    SkuDetails finalSkuDetails;
                                    BillingFlowParams.ProductDetailsParams finalProductParams;
                                    // skuDetailsList is empty because flowParams.f is, so the else
                                    // branch builds the product extras.
                                    if (!skuDetailsList.isEmpty())
                                    {
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        Iterator skuDetailsIterator = skuDetailsList.iterator();
                                        if (skuDetailsIterator.hasNext())
                                        {
                                            ((SkuDetails) skuDetailsIterator.next()).getClass();
                                            throw null;
                                        }
                                        if (!skuDetailsTokens.isEmpty())
                                        {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (skuDetailsList.size() > 1)
                                        {
                                            ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                            if (1 < skuDetailsList.size())
                                            {
                                                ((SkuDetails) skuDetailsList.get(1)).getClass();
                                                throw null;
                                            }
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                        launchActivity = activity;
                                        finalFlowParams = flowParams;
                                        finalSkuDetails = skuDetails;
                                        finalProductParams = firstProductParams;
                                    }
                                    else
                                    {
                                        // The list must not be empty: size() - 1 is the initial
                                        // capacity, and a size of 0 would make it -1 and throw
                                        // IllegalArgumentException. With one product the capacity
                                        // is 0, and additionalSkus stays empty.
                                        ArrayList<String> additionalSkus = new ArrayList<>(productParamsList.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(productParamsList.size() - 1);
                                        ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                        ArrayList<String> offerIdTokens = new ArrayList<>();
                                        finalFlowParams = flowParams;
                                        ArrayList<String> serializedDocids = new ArrayList<>();
                                        launchActivity = activity;
                                        int position = 0;
                                        // For each entry, the product's f goes to skuDetailsTokens
                                        // if non-empty and the offer token b always goes to
                                        // offerIdTokens. The product's g goes to serializedDocids
                                        // if non-empty. Entries after the first are also added to
                                        // additionalSkus and additionalSkuTypes, so both lists
                                        // stay the same length.
                                        while (position < productParamsList.size())
                                        {
                                            BillingFlowParams.ProductDetailsParams currentProductParams = (BillingFlowParams.ProductDetailsParams) productParamsList.get(position);
                                            BillingFlowParams.ProductDetailsParams savedProductParams = firstProductParams;
                                            ProductDetails currentProduct = currentProductParams.a;
                                            SkuDetails savedSkuDetails = skuDetails;
                                            if (!currentProduct.f.isEmpty())
                                            {
                                                skuDetailsTokens.add(currentProduct.f);
                                            }
                                            offerIdTokens.add(currentProductParams.b);
                                            if (!TextUtils.isEmpty(currentProduct.g))
                                            {
                                                serializedDocids.add(currentProduct.g);
                                            }
                                            if (position > 0)
                                            {
                                                additionalSkus.add(((BillingFlowParams.ProductDetailsParams) productParamsList.get(position)).a.c);
                                                additionalSkuTypes.add(((BillingFlowParams.ProductDetailsParams) productParamsList.get(position)).a.d);
                                            }
                                            position++;
                                            firstProductParams = savedProductParams;
                                            skuDetails = savedSkuDetails;
                                        }
                                        finalSkuDetails = skuDetails;
                                        finalProductParams = firstProductParams;
                                        // The offer token list is always put, while the other
                                        // lists are put only when they have entries.
                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                        if (!skuDetailsTokens.isEmpty())
                                        {
                                            bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                        }
                                        if (!serializedDocids.isEmpty())
                                        {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocids);
                                        }
                                        if (!additionalSkus.isEmpty())
                                        {
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    }
                                    // On this path SKU_OFFER_ID_TOKEN_LIST is always present, so
                                    // client.o is required; otherwise f_2.k is reported and the
                                    // method returns.
                                    if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.o)
                                    {
                                        BillingResult result = com.android.billingclient.api.f_2.k;
                                        androidx.activity.q_2.U(21, 2, result);
                                        client.C(result);
                                        return;
                                    }
                                    if (finalSkuDetails != null)
                                    {
                                        throw null;
                                    }
                                    BillingFlowParams.ProductDetailsParams packageParams = finalProductParams;
                                    int hasSkuPackageName;
                                    // hasSkuPackageName records whether skuPackageName was added,
                                    // and it feeds the request type choice below.
                                    if (!TextUtils.isEmpty(packageParams.a.b.optString("packageName")))
                                    {
                                        bundle.putString("skuPackageName", packageParams.a.b.optString("packageName"));
                                        hasSkuPackageName = 1;
                                    }
                                    else
                                    {
                                        hasSkuPackageName = 0;
                                    }
                                    if (!TextUtils.isEmpty(null))
                                    {
                                        bundle.putString("accountName", null);
                                    }
                                    // A PROXY_PACKAGE extra on the launching activity's intent is
                                    // forwarded along with the installed versionName of that
                                    // package. If the package isn't installed, the version reads
                                    // "package not found" and the flow carries on; a null intent
                                    // only logs a warning.
                                    Intent activityIntent = launchActivity.getIntent();
                                    if (activityIntent == null)
                                    {
                                        BillingLogger.warn("BillingClient", "Activity's intent is null.");
                                    }
                                    else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE")))
                                    {
                                        String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                        bundle.putString("proxyPackage", proxyPackage);
                                        try
                                        {
                                            bundle.putString("proxyPackageVersion",
                                                    client.h.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                        }
                                        catch (PackageManager.NameNotFoundException notFoundException)
                                        {
                                            bundle.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    // Checks run in order: 17 when r is true and products are
                                    // present, 15 when p is true and skuPackageName was added, 9
                                    // when n is true, else 6. The ProductDetails check above
                                    // already returned unless r is true, and the list is
                                    // non-empty, so this path picks 17.
                                    int requestType = client.r && !productParamsList.isEmpty() ? 17
                                            : client.p && hasSkuPackageName != 0 ? 15 : client.n ? 9 : 6;
                                    // The task, 5000 ms, null and client.f go to client.F, which
                                    // returns the Future awaited below.
                                    future = client.F(new BuyIntentExtraParamsTask(launchClient = client, requestType, idForTask, typeForTask, finalFlowParams, bundle), 5000L,
                                            null, client.f);
                                }
                                else
                                {
                                    launchActivity = activity;
                                    launchClient = client;
                                    // Without client.m no extras Bundle is built.
                                    future = launchClient.F(new BuyIntentTask(launchClient, productId, productType, 0), 5000L, null, launchClient.f);
                                }
                                try
                                {
                                    // View clicks run on the main thread, so this get blocks the
                                    // UI for up to 5000 ms while the buy intent is fetched.
                                    Bundle buyBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                    int responseCode = BillingLogger.getResponseCode("BillingClient", buyBundle);
                                    String debugMessage = BillingLogger.getDebugMessage("BillingClient", buyBundle);
                                    // A non-zero code read from the returned bundle becomes a
                                    // BillingResult holding that code and the debug message. It
                                    // goes to q_2.U with 3, 2 and to client.C, and nothing
                                    // launches.
                                    if (responseCode != 0)
                                    {
                                        BillingLogger.warn("BillingClient",
                                                "Unable to buy item, Error response code: " + responseCode);
                                        BillingResult errorResult = new BillingResult();
                                        errorResult.a = responseCode;
                                        errorResult.b = debugMessage;
                                        androidx.activity.q_2.U(3, 2, errorResult);
                                        launchClient.C(errorResult);
                                        return;
                                    }
                                    Activity startingActivity;
                                    // The PendingIntent stored under BUY_INTENT is passed on under
                                    // the same key to ProxyBillingActivity, started from the store
                                    // fragment's activity.
                                    Intent buyIntent = new Intent(startingActivity = launchActivity,
                                            ProxyBillingActivity.class);
                                    buyIntent.putExtra("BUY_INTENT",
                                            (PendingIntent) buyBundle.getParcelable("BUY_INTENT"));
                                    startingActivity.startActivity(buyIntent);
                                }
                                catch (TimeoutException | CancellationException timeoutException)
                                {
                                    // A timed-out or cancelled Future reports f_2.h with code 4,
                                    // kept apart from other failures.
                                    BillingLogger.warnWithCause("BillingClient",
                                            "Time out while launching billing flow. Try to reconnect",
                                            timeoutException);
                                    BillingResult result = com.android.billingclient.api.f_2.h;
                                    androidx.activity.q_2.U(4, 2, result);
                                    launchClient.C(result);
                                    return;
                                }
                                catch (Exception exception)
                                {
                                    // Anything else, such as an interrupted wait or an exception
                                    // thrown inside the task, reports f_2.g with code 5.
                                    BillingLogger.warnWithCause("BillingClient",
                                            "Exception while launching billing flow. Try to reconnect",
                                            exception);
                                    BillingResult result = com.android.billingclient.api.f_2.g;
                                    androidx.activity.q_2.U(5, 2, result);
                                    launchClient.C(result);
                                    return;
                                }
                                BillingResult okResult = com.android.billingclient.api.f_2.a;
                            }
                        }
                    }
                }
        }
    }
}
