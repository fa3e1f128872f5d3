/*
 * Tests the Store tab and the purchase path. A TestStore, registered as the Play billing service,
 * sells two products. Tapping a row's price starts ProxyBillingActivity, and the purchase is then
 * verified with the server, consumed in the store and credited to the balance. Pending purchases
 * are saved as JSON under "p" in the "data" preferences and are retried when a new MainActivity
 * starts. Messages posted to App.instance.messageLiveData are collected in said, so each test can
 * check which were shown and how many.
 */
package net.ixrovio;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.handlers.AppConfig;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.TestStore;
import handlers.ApiClient;
import net.ixrovio.ui.store.StoreFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Store tab and purchases, with a store service the test installs (TestStore). */
public class StoreTest extends AppTest
{
    /**
     * Holds every non-null message in the order posted, filled by the observer that hearMessages
     * adds.
     */
    final List<String> said = new ArrayList<>();

    @Before
    public void hearMessages()
    {
        // Added before MainActivity's observer, which resets each message to null once shown.
        App.instance.messageLiveData.observeForever(text -> { if(text != null) said.add(text); });
    }

    /** Installs a store service selling stars_100 and stars_500 where the billing client looks for it. */
    static TestStore install()
    {
        // The billing client's bind intent for com.android.vending is made to resolve to a
        // component, and binding that component returns the TestStore; each test installs before
        // logging in.
        Application app = RuntimeEnvironment.getApplication();
        TestStore store = new TestStore(app);
        // The tests read row 0 as stars_100 and row 1 as stars_500.
        store.products.put("stars_100", "$0.99");
        store.products.put("stars_500", "$3.99");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name), store);
        return store;
    }

    static StoreFragment openStore(MainActivity main)
    {
        main.findViewById(R.id.navigation_store).performClick();
        // The condition is always true, so the call is made for what await does before it checks.
        await(() -> true);
        return (StoreFragment) shown(main);
    }

    /** Taps the price of row (once the list shows it); returns the billing activity asked for, if any. */
    static Intent tapPrice(MainActivity main, StoreFragment store, int row)
    {
        RecyclerView list = store.binding.recyclerView;
        // Waits for the row to exist; a null return then means the tap started no billing
        // activity.
        await(() -> list.getChildCount() > row);
        list.getChildAt(row).findViewById(R.id.btnPrice).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Taps the price and starts the billing activity, as Android would. */
    static void buy(MainActivity main, StoreFragment store, int row)
    {
        // Building and setting up the proxy activity is what hands the purchase to the TestStore;
        // a tap alone charges nothing.
        Robolectric.buildActivity(ProxyBillingActivity.class, tapPrice(main, store, row)).setup();
    }

    static String coin(MainActivity main)
    {
        return main.binding.tvCoin.getText().toString();
    }

    static String pending(MainActivity main)
    {
        // A JSON map from product to purchase token, or null before anything has been saved.
        return main.getSharedPreferences("data", 0).getString("p", null);
    }

    @Test
    public void purchaseIsVerifiedConsumedAndCredited()
    {
        TestStore store = install();
        MainActivity main = login();
        StoreFragment fragment = openStore(main);
        RecyclerView list = fragment.binding.recyclerView;
        await(() -> list.getChildCount() == 2);
        // Row 1 shows the stars_500 product with the price the store gives.
        assertEquals("500", ((TextView) list.getChildAt(1).findViewById(R.id.tvStar)).getText().toString());
        assertEquals("$3.99", ((TextView) list.getChildAt(1).findViewById(R.id.btnPrice)).getText().toString());

        Intent proxy = tapPrice(main, fragment, 1);
        // Loading shows from the tap until the purchase is settled.
        assertEquals(View.VISIBLE, fragment.binding.loading.getVisibility());
        Robolectric.buildActivity(ProxyBillingActivity.class, proxy).setup();
        // 100 stars at start plus 500.
        await(() -> coin(main).equals("600"));
        assertEquals(View.GONE, fragment.binding.loading.getVisibility());
        // After crediting, the pending entry is removed and the store owns nothing once consumed.
        // No message is posted on success.
        assertEquals("{}", pending(main));
        assertTrue(store.owned.isEmpty());
        assertEquals(List.of(), said);
    }

    @Test
    public void withoutStoreServiceTheStoreIsEmptyAndNothingIsCharged()
    {
        MainActivity main = login();
        StoreFragment fragment = openStore(main);
        // Without a resolvable billing service, the list gets no adapter and loading still ends.
        assertNull(fragment.binding.recyclerView.getAdapter());
        assertEquals(View.GONE, fragment.binding.loading.getVisibility());
        assertEquals("100", coin(main));
    }

    @Test
    public void tapWhileLoadingOrWithPendingPurchaseShowsPending()
    {
        String text = RuntimeEnvironment.getApplication().getString(R.string.title_purchase_pending);
        install();
        MainActivity main = login();
        StoreFragment fragment = openStore(main);
        assertTrue(tapPrice(main, fragment, 0) != null);
        // A second tap while the first purchase is loading starts nothing and posts
        // title_purchase_pending.
        assertNull(tapPrice(main, fragment, 0));
        assertEquals(List.of(text), said);

        // Next start with two saved purchases: the store no longer owns "gone" (dropped silently, loading
        // ends); the server refuses the empty token, so stars_500 stays pending.
        AppConfig.savePendingPurchases(new HashMap<>(Map.of("stars_100", "gone", "stars_500", "")));
        // said must reach two, the earlier pending message plus one from this start's retry,
        // before the rows are tapped.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        StoreFragment nextStore = openStore(next);
        await(() -> said.size() == 2 && "{\"stars_500\":\"\"}".equals(pending(next))
            && nextStore.binding.loading.getVisibility() == View.GONE);
        // A product that is still pending blocks only its own row: row 1 posts
        // title_purchase_pending again, while row 0 starts a purchase.
        assertNull(tapPrice(next, nextStore, 1));
        assertEquals(text, said.get(2));
        assertTrue(tapPrice(next, nextStore, 0) != null);
    }

    @Test
    public void failedConsumeDropsTheEntryAndShowsFailure_cancelIsSilent()
    {
        TestStore store = install();
        // With consumeOutcome set to 6, the test expects title_purchase_failed, the pending entry
        // dropped, loading ended and the balance left at 100.
        store.consumeOutcome = 6;
        MainActivity main = login();
        StoreFragment fragment = openStore(main);
        buy(main, fragment, 0);
        await(() -> !said.isEmpty());
        assertEquals(List.of(main.getString(R.string.title_purchase_failed)), said);
        assertEquals("{}", pending(main));
        assertEquals(View.GONE, fragment.binding.loading.getVisibility());
        assertEquals("100", coin(main));

        // With outcome set to 1, buying row 1 ends loading but posts nothing, so said keeps its
        // single message.
        store.outcome = 1;
        buy(main, fragment, 1);
        await(() -> fragment.binding.loading.getVisibility() == View.GONE);
        assertEquals(1, said.size());
    }

    @Test
    public void savedPendingPurchaseIsVerifiedAgainAtStart() throws Exception
    {
        install();
        login();
        // The app stopped after consuming, before the crediting answer: the server has seen the token once.
        Data data = AppConfig.load();
        // The server has now seen t1 once, but nothing here saves its answer locally.
        ApiClient.getInstance().service.verifyPurchase(data.userId, data.token, "stars_500", "t1").execute();
        AppConfig.savePendingPurchases(new HashMap<>(Map.of("stars_500", "t1")));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The start sends t1 again and the balance reaches 600, which is 100 plus 500 counted
        // once, and then the entry is cleared.
        await(() -> coin(main).equals("600"));
        assertEquals("{}", pending(main));
    }
}
