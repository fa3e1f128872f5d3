/*
 * Robolectric tests of the Account tab, run against StubServer through AppTest. account() writes
 * an Android ID into secure settings and reruns App.onCreate. It then logs in and opens the tab,
 * checking the ID is shown. The tests go on to drive autoplay, share-and-claim, help and rate,
 * checking balances against StubServer's starting stars plus one share reward.
 */
package net.ixrovio;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;


import app.handlers.ShareReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;

import net.ixrovio.ui.account.AccountFragment;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest
{
    static final String DEVICE = "a1b2c3d4e5f60718";
    MainActivity main;

    /** Logs in on a device with an Android ID (Robolectric's has none; App reads it at start), opens the Account tab. */
    AccountFragment account()
    {
        Settings.Secure.putString(App.instance.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE);
        App.instance.onCreate();
        main = login();
        main.binding.navView.findViewById(R.id.navigation_account).performClick();
        // Idling runs the navigation so shown() returns the Account fragment.
        shadowOf(Looper.getMainLooper()).idle();
        AccountFragment account = (AccountFragment) shown(main);
        assertEquals(DEVICE, account.binding.tvAccountID.getText().toString());
        return account;
    }

    /** Share popup: Share opens the chooser, the user's pick fires its IntentSender as Android does, then Claim. */
    void shareAndClaim(AccountFragment account) throws Exception
    {
        account.binding.btnShare.performClick();
        View claim = main.shareDialog.findViewById(R.id.btnClaim);
        // Claim must start disabled and only enable once a share target has been picked.
        assertFalse(claim.isEnabled());
        main.shareDialog.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        IntentSender pick = chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER);
        pick.sendIntent(main, 0, new Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("chat", "chat.Send")), null, null);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the pick is delivered, no ShareReceiver may stay registered with the application.
        assertTrue(shadowOf(App.instance).getRegisteredReceivers().stream().noneMatch(w -> w.getBroadcastReceiver() instanceof ShareReceiver));
        assertTrue(claim.isEnabled());
        claim.performClick();
        // Waits until the claim request has come back and the view model's loading flag is
        // cleared.
        await(() -> !main.coinRewardViewModel.loading);
    }

    String snackbar()
    {
        ViewGroup container = main.binding.container;
        // The snackbar is taken to be the container's last child. The method returns null when
        // that child has no snackbar text view.
        TextView text = container.getChildAt(container.getChildCount() - 1).findViewById(R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void autoplaySwitchIsSavedAndStartsTheNextVideoCountdown()
    {
        account().binding.btnAuto.performClick();
        // The switch state must be stored as the boolean "ap" in the "data" preferences.
        assertTrue(App.instance.getSharedPreferences("data", 0).getBoolean("ap", false));
        App.instance.loadVideo("yt");
        await(() -> !App.instance.loading);
        // A "done" extra on a new intent reports a finished video. With autoplay on, this must
        // open the next-video dialog with its countdown at 5.
        main.onNewIntent(new Intent().putExtra("done", true));
        await(() -> main.nextVideoDialog != null && main.nextVideoDialog.isShowing());
        assertEquals(5, (int) App.instance.countdownLiveData.getValue());
    }

    @Test
    public void shareThenClaimCreditsTheShareReward() throws Exception
    {
        shareAndClaim(account());
        String balance = String.valueOf(StubServer.START_STARS + StubServer.SHARE_REWARD);
        assertEquals(balance, main.binding.tvCoin.getText().toString());
    }

    @Test
    public void secondClaimShowsTheServerNoticeAndCreditsNothing() throws Exception
    {
        AccountFragment account = account();
        shareAndClaim(account);
        // A second share-and-claim on the same fragment must leave the balance at one reward and
        // show the server's notice in the snackbar.
        shareAndClaim(account);
        assertEquals(String.valueOf(StubServer.START_STARS + StubServer.SHARE_REWARD), main.binding.tvCoin.getText().toString());
        assertTrue(snackbar(), snackbar().contains("already claimed"));
    }

    @Test
    public void helpOpensTheHelpPageAndBackClosesIt()
    {
        account().binding.btnHelp.performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        // The intent MainActivity started is fed to a real WebActivity so its loaded URL and back
        // button can be checked.
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        WebView view = page.findViewById(R.id.webView);
        assertEquals(main.getString(R.string.host_url, "help"), shadowOf(view).getLastLoadedUrl());
        page.findViewById(R.id.btnBack).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void rateWithoutAStoreAppShowsNoApp()
    {
        AccountFragment account = account();
        // With checkActivities on, starting an intent that no activity resolves throws, as on a
        // device without a store app. So the no-app message is expected.
        shadowOf(App.instance).checkActivities(true);
        account.binding.btnRate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.title_no_app), snackbar());
    }
}
