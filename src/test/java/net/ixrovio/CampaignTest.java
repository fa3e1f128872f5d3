/*
 * Drives campaign creation, listing and deletion through the fragments of a logged-in
 * MainActivity, with setup sent straight to the server through ApiClient. Each test starts from
 * the MainActivity that start keeps in main, and fund or a direct create call change server state
 * before any screen reads it. A Create flow goes fill, then btnContinue, then loaded, because
 * success only comes once the fragment's WebViewClient sees a history update. Balances are checked
 * both in the preferences that stars reads and in the coin text on the main screen.
 */
package net.ixrovio;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.handlers.AppConfig;
import handlers.ApiClient;
import net.ixrovio.ui.campaign.CampaignFragment;
import net.ixrovio.ui.create.CreateFragment;
import net.ixrovio.ui.store.StoreFragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class CampaignTest extends AppTest
{
    /**
     * A YouTube watch link, used as the campaign's video and expected back in rows and intents.
     */
    static final String LINK = "https://www.youtube.com/watch?v=abc";
    /**
     * Set by start before every test.
     */
    MainActivity main;

    @Before
    public void start()
    {
        main = login();
    }

    /** Taps the bottom bar's item. */
    Fragment tab(int id)
    {
        main.findViewById(id).performClick();
        // The wait needs both a shown fragment and its view, so callers can use its binding as
        // soon as this returns.
        await(() -> shown(main) != null && shown(main).getView() != null);
        return shown(main);
    }

    /** Buys stars on the server (its purchase round) and keeps the balance as the store does. */
    void fund() throws Exception
    {
        Data d = AppConfig.load();
        for (int i = 0; i < 2; i++)
        {
            // The same token goes out on both rounds, and the tests expect 600 afterwards: from
            // the 100 a new user holds, that is 500 credited once. A null coin in the answer
            // leaves the saved balance as it was.
            Integer coin = ApiClient.getInstance().service.verifyPurchase(d.userId, d.token, "stars_500", "t").execute().body().coin;
            if (coin != null) AppConfig.saveCoin(coin);
        }
    }

    /** On the Create tab: types the link and picks the spinners' items. */
    CreateFragment fill(String link, int seconds, int views)
    {
        CreateFragment f = (CreateFragment) tab(R.id.navigation_create);
        f.binding.editVideoURL.setText(link);
        // With index 1 in each spinner, the campaign later lists 30 seconds and 0/10 views, and
        // the expected cost of 300 is 30 × 10.
        f.binding.spinnerSeconds.setSelection(seconds);
        f.binding.spinnerViews.setSelection(views);
        // The condition is always true, so the call is made for what await does before it checks,
        // not for a state to wait on.
        await(() -> true);
        return f;
    }

    /** The WebView's history update for the page it was asked to load (the shadow doesn't make one). */
    static void loaded(WebView web)
    {
        // Passes the last loaded URL, as a real WebView would once the page had loaded. The
        // fragment's client must still be set, because calling this on a null client throws a
        // NullPointerException.
        shadowOf(web).getWebViewClient().doUpdateVisitedHistory(web, shadowOf(web).getLastLoadedUrl(), false);
    }

    static boolean shows(View v, String text)
    {
        // Matches only the exact text of a TextView that isShown, which needs the view and every
        // ancestor to be visible. So "30" does not match "300", and hidden views do not count.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return true;
        // Searches depth-first through every child and stops at the first match.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    int stars()
    {
        // Reads key "cn" in the "data" preferences, or -1 when nothing has been saved.
        return main.getSharedPreferences("data", 0).getInt("cn", -1);
    }

    @Test
    public void createdCampaignIsChargedAndListed() throws Exception
    {
        fund();
        CreateFragment f = fill(LINK, 1, 1);
        assertEquals("300", f.binding.tvCreateCost.getText().toString());
        f.binding.btnContinue.performClick();
        // Loading shows as soon as Continue is tapped, before any page event.
        assertEquals(View.VISIBLE, f.binding.loading.getVisibility());
        WebView web = f.binding.webView;
        // The link itself is loaded in the WebView, with JavaScript and DOM storage on.
        assertEquals(LINK, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled() && web.getSettings().getDomStorageEnabled());
        loaded(web);
        await(() -> f.binding.imgSuccess.getVisibility() == View.VISIBLE);
        // 600 after fund, minus the 300 cost; the main screen's coin text shows the same value.
        assertEquals(600 - 300, stars());
        assertEquals("300", main.binding.tvCoin.getText().toString());
        assertEquals(View.GONE, f.binding.loading.getVisibility());
        // The client is removed once the campaign is made, so later page events on this WebView
        // reach no handler.
        assertNull(shadowOf(web).getWebViewClient());

        // The success screen's button shows the campaign tab and also selects its bar item.
        f.binding.btnCampaigns.performClick();
        await(() -> shown(main) instanceof CampaignFragment);
        assertEquals(R.id.navigation_campaign, main.binding.navView.getSelectedItemId());
        CampaignFragment c = (CampaignFragment) shown(main);
        await(() -> c.binding.recyclerView.getChildCount() == 1);
        View row = c.binding.recyclerView.getChildAt(0);
        assertTrue(shows(row, LINK));
        // The row shows the link as its title, plus "30" and "0/10", which come from the
        // selections made on the Create tab.
        assertTrue(shows(row, "30"));
        assertTrue(shows(row, "0/10"));
    }

    @Test
    public void deleteAfterConfirmingRemovesTheRow() throws Exception
    {
        fund();
        Data d = AppConfig.load();
        // Made through the API rather than the screen, with its own title, 45 seconds and 10
        // views, so the row's texts can be told apart from the link.
        ApiClient.getInstance().service.create(d.userId, d.token, "My video", LINK, 45, 10).execute();
        CampaignFragment c = (CampaignFragment) tab(R.id.navigation_campaign);
        await(() -> c.binding.recyclerView.getChildCount() == 1);
        View row = c.binding.recyclerView.getChildAt(0);
        assertTrue(shows(row, "My video") && shows(row, "45") && shows(row, "0/10"));
        // The thumbnail arrives after the row does, so it is awaited on its own.
        await(() -> ((android.widget.ImageView) row.findViewById(R.id.imgCampaignThumb)).getDrawable() != null);

        row.findViewById(R.id.tvCampaignTitle).performClick();
        // The first tap only records an intent for the YouTube package with the link as data;
        // nothing has to resolve it yet.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(LINK, open.getDataString());
        assertEquals("com.google.android.youtube", open.getPackage());
        // From here on, Robolectric throws ActivityNotFoundException for any intent that no
        // activity resolves, so the same tap now takes the no-app path and shows title_no_app.
        shadowOf(main.getApplication()).checkActivities(true);
        row.findViewById(R.id.tvCampaignTitle).performClick();
        await(() -> shows(main.binding.container, main.getString(R.string.title_no_app)));

        row.findViewById(R.id.imgCampaignDelete).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming sends the deletion, after which the list empties and tvNoCampaign appears.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> c.binding.recyclerView.getChildCount() == 0);
        assertEquals(View.VISIBLE, c.binding.tvNoCampaign.getVisibility());
        // A new fragment instance loads the list again, so its empty result shows the campaign is
        // gone from the server too, not only from the first adapter.
        CampaignFragment again = (CampaignFragment) tab(R.id.navigation_campaign);
        assertNotSame(c, again);
        await(() -> again.binding.loading.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, again.binding.tvNoCampaign.getVisibility());
    }

    @Test
    public void continueRefusesAnInvalidLinkAndWithTooFewStarsOffersTheStore()
    {
        android.os.Bundle args = new android.os.Bundle();
        // The link has no scheme; the Create tab receives it as the "link" argument and prefills
        // the field with it.
        args.putString("link", "www.youtube.com/watch?v=abc");
        main.navController.navigate(R.id.navigation_create, args);
        await(() -> shown(main) instanceof CreateFragment && shown(main).getView() != null);
        CreateFragment f = (CreateFragment) shown(main);
        assertEquals("www.youtube.com/watch?v=abc", f.binding.editVideoURL.getText().toString());
        f.binding.btnContinue.performClick();
        await(() -> shows(main.binding.container, main.getString(R.string.title_invalid_link)));

        f = fill(LINK, 1, 1);
        WebView web = f.binding.webView;
        // With a new user's 100 stars against a cost of 300, Continue asks instead of loading, and
        // confirming opens the Store.
        f.binding.btnContinue.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> shown(main) instanceof StoreFragment);
        // Nothing was loaded and nothing was charged.
        assertNull(shadowOf(web).getLastLoadedUrl());
        assertEquals(100, stars());
    }

    @Test
    public void secondContinueWhileLoadingSendsNothing() throws Exception
    {
        fund();
        CreateFragment f = fill(LINK, 1, 1);
        WebView web = f.binding.webView;
        f.binding.btnContinue.performClick();
        // The client that the first tap set.
        android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
        f.binding.editVideoURL.setText(LINK + "2");
        // The second tap, made with a changed link, must neither set a new client nor load the new
        // link. After the one load, only one charge is taken: 600 − 300.
        f.binding.btnContinue.performClick();
        assertSame(client, shadowOf(web).getWebViewClient());
        assertEquals(LINK, shadowOf(web).getLastLoadedUrl());
        loaded(web);
        await(() -> f.binding.imgSuccess.getVisibility() == View.VISIBLE);
        assertEquals(300, stars());
    }

    @Test
    public void serverRefusalAndServerErrorShowTheirTextAndChargeNothing() throws Exception
    {
        fund();
        // The server refuses this link, so its own message is shown and loading ends.
        CreateFragment f = fill("https://example.com/v", 1, 1);
        f.binding.btnContinue.performClick();
        loaded(f.binding.webView);
        await(() -> shows(main.binding.container, "This link is not a YouTube, TikTok, Instagram or Facebook video."));
        assertEquals(View.GONE, f.binding.loading.getVisibility());

        // With the server stopped, the request fails, the generic text_error_occurred is shown and
        // success stays hidden.
        server.stop();
        f.binding.editVideoURL.setText(LINK);
        f.binding.btnContinue.performClick();
        loaded(f.binding.webView);
        await(() -> shows(main.binding.container, main.getString(R.string.text_error_occurred)));
        assertEquals(View.GONE, f.binding.imgSuccess.getVisibility());
        // Neither attempt changed the 600 that fund left.
        assertEquals(600, stars());
    }
}
