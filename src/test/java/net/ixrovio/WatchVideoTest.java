/*
 * Runs the watch-to-earn loop end to end. The Video tab opens a campaign's link in the matching
 * app, and MainActivity starts ControlService, whose overlay counts down. The overlay's buttons
 * bring MainActivity back, which then credits or reports the video. Each test seeds campaigns from
 * a second user and installs a package that views https links. It drives the service by hand
 * through ServiceController, delivering each intent that main or the app started. Time passes only
 * through idle, which moves the main looper forward by whole seconds.
 */
package net.ixrovio;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import databinding.FragmentVideoBinding;
import handlers.ApiClient;
import net.ixrovio.ui.video.VideoFragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.StubServer.START_STARS;

/** Video tab -> the video's app and the overlay countdown -> back to MainActivity -> stars. */
public class WatchVideoTest extends AppTest
{
    MainActivity main;
    App app;

    @Before
    public void start()
    {
        // Overlay permission is granted, so a tab button goes straight to opening the video.
        ShadowSettings.setCanDrawOverlays(true);
        main = login();
        app = App.instance;
        // Starting an activity that no package resolves now throws ActivityNotFoundException, so a
        // link whose app is not installed cannot be opened.
        shadowOf(app).checkActivities(true);
    }

    /** Another user makes a 10-second campaign (reward 10) for the link. */
    static void campaign(String link) throws Exception
    {
        Data other = ApiClient.getInstance().service.login("", "", "other", "").execute().body();
        // The campaign is made by a separate login named other, with the link also used as its
        // title, 10 seconds and 5 views; the answer's notify must be null.
        assertNull(ApiClient.getInstance().service.create(other.userId, other.token, link, link, 10, 5).execute().body().notify);
    }

    /** Makes a package with an activity that views https links. */
    void install(String pkg) throws Exception
    {
        ComponentName player = new ComponentName(pkg, pkg + ".Player");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        // The activity plus a VIEW filter with the DEFAULT category and the https scheme lets a
        // package-bound https VIEW intent resolve while checkActivities is on.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(player);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(player, filter);
    }

    FragmentVideoBinding tab()
    {
        return ((VideoFragment) shown(main)).binding;
    }

    /** Taps a kind's button (null: autoplay loads it); checks the opened link, runs the overlay service it started. */
    ServiceController<ControlService> watch(View button, String pkg, String link)
    {
        if(button != null) button.performClick();
        // appOpened becomes true once MainActivity has handed the link on to the app.
        await(() -> main.appOpened);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(pkg, open.getPackage());
        assertEquals(link, open.getDataString());
        // Uses startId 1 for the first start; back delivers later starts as 2.
        return Robolectric.buildService(ControlService.class, shadowOf(main).getNextStartedService()).create().startCommand(0, 1);
    }

    /** Android hands the service's MainActivity start to the running MainActivity; its close start reaches the service. */
    Intent back(ServiceController<ControlService> sc)
    {
        // The service starts MainActivity through the application, so the intent is read from the
        // application's queue, not the activity's.
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        main.onNewIntent(back);
        // Kept before the delivery, because the service may replace overlayView.
        View overlay = sc.get().overlayView;
        sc.withIntent(shadowOf(main).getNextStartedService()).startCommand(0, 2);
        // The close start must remove the overlay from the window.
        assertFalse(overlay.isAttachedToWindow());
        return back;
    }

    static void idle(int seconds)
    {
        // Moves the main looper's clock forward and runs everything that falls due, which is what
        // drives the countdowns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static String text(View root, int id)
    {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    void awaitCoin(int coin)
    {
        // Also requires progress to be hidden, so a balance read while a request is still running
        // does not pass.
        await(() -> main.binding.progress.getVisibility() == View.GONE && text(main.binding.rootView, R.id.tvCoin).equals("" + coin));
    }

    void awaitSnack(int res)
    {
        await(() -> main.findViewById(R.id.snackbar_text) != null && text(main.getWindow().getDecorView(), R.id.snackbar_text).equals(main.getString(res)));
    }

    @Test
    public void watchedVideoCreditsItsReward() throws Exception
    {
        String link = "https://www.youtube.com/watch?v=a1";
        campaign(link);
        install("com.google.android.youtube");
        ServiceController<ControlService> sc = watch(tab().btnVideoYoutube, "com.google.android.youtube", link);
        View overlay = sc.get().overlayView;
        assertEquals("10", text(overlay, R.id.tvStar));
        // After 14 seconds the timer reads 0 but nothing has been started; the next second shows
        // tvDone.
        idle(14);
        assertEquals("0", text(overlay, R.id.tvTime));
        assertNull(shadowOf(app).peekNextStartedActivity());
        idle(1);
        assertEquals(View.VISIBLE, overlay.findViewById(R.id.tvDone).getVisibility());
        // The done state keeps the timer and Report whole beside the done text.
        int[] at = new int[2];
        View report = overlay.findViewById(R.id.btnReport);
        report.getLocationOnScreen(at);
        assertTrue(overlay.findViewById(R.id.tvTime).getWidth() > 0 && at[0] + report.getWidth() <= overlay.getWidth());
        overlay.findViewById(R.id.tvDone).performClick();
        // The done tap brings back MainActivity with "done", and a second start from the app also
        // carries it. The balance then grows by the reward of 10.
        assertTrue(back(sc).getBooleanExtra("done", false));
        assertTrue(shadowOf(app).getNextStartedActivity().getBooleanExtra("done", false));
        awaitCoin(START_STARS + 10);
    }

    @Test
    public void aSecondVideoWhileTheOverlayShowsReplacesIt() throws Exception
    {
        campaign("https://www.youtube.com/watch?v=b1");
        install("com.google.android.youtube");
        ServiceController<ControlService> sc = watch(tab().btnVideoYoutube, "com.google.android.youtube", "https://www.youtube.com/watch?v=b1");
        View first = sc.get().overlayView;
        // Six seconds of the first overlay have passed when the second tap comes.
        idle(6);
        // Back through recents, not the overlay: it still shows when the next video starts the service again.
        mainController.pause().resume();
        tab().btnVideoYoutube.performClick();
        await(() -> main.appOpened);
        // The new start goes to the same service as startId 2, and it detaches the first overlay.
        sc.withIntent(shadowOf(main).getNextStartedService()).startCommand(0, 2);
        assertFalse(first.isAttachedToWindow());
        idle(9);
        // Nine seconds into the new overlay the timer reads 5. Since 14 seconds read 0 in
        // watchedVideoCreditsItsReward, the countdown started over instead of keeping the first
        // overlay's 6 seconds, which would have made 15.
        assertEquals("5", text(sc.get().overlayView, R.id.tvTime));
    }

    @Test
    public void noAppForEitherPackageThenTheSecond() throws Exception
    {
        String link = "https://www.tiktok.com/@a/video/1";
        campaign(link);
        tab().btnVideoTiktok.performClick();
        // With no app installed for the TikTok link, the snackbar shows title_no_app, and no link
        // is opened, no video is stored and no service is started.
        awaitSnack(R.string.title_no_app);
        assertFalse(main.appOpened);
        assertNull(app.videoLiveData.getValue());
        assertNull(shadowOf(main).getNextStartedService());
        // After this package is installed, the same button opens the link in it.
        install("com.ss.android.ugc.trill");
        watch(tab().btnVideoTiktok, "com.ss.android.ugc.trill", link);
    }

    @Test
    public void reportCreditsNothingAndDryListShowsNoVideo() throws Exception
    {
        campaign("https://www.instagram.com/p/1");
        install("com.instagram.android");
        ServiceController<ControlService> sc = watch(tab().btnVideoInstagram, "com.instagram.android", "https://www.instagram.com/p/1");
        sc.get().overlayView.findViewById(R.id.btnReport).performClick();
        Intent back = back(sc);
        // Report comes back with "report" and without "done", so the balance stays at START_STARS.
        assertTrue(back.getBooleanExtra("report", false));
        assertFalse(back.getBooleanExtra("done", false));
        awaitCoin(START_STARS);
        tab().btnVideoInstagram.performClick();
        // The reported campaign was the only Instagram one here, so the next tap finds none and
        // shows title_no_video.
        awaitSnack(R.string.title_no_video);
    }

    @Test
    public void autoplayLoadsTheNextVideoAndCancelStopsIt_aNewMainScreenOpensAfter() throws Exception
    {
        String first = "https://www.facebook.com/watch?v=1", second = "https://www.facebook.com/watch?v=2";
        campaign(first);
        campaign(second);
        campaign(second + "3");
        install("com.facebook.katana");
        // Turns autoplay on through the "ap" flag in the "data" preferences.
        app.getSharedPreferences("data", 0).edit().putBoolean("ap", true).apply();
        ServiceController<ControlService> sc = watch(tab().btnVideoFacebook, "com.facebook.katana", first);
        idle(15);
        back(sc);
        await(() -> main.nextVideoDialog != null && main.nextVideoDialog.isShowing());
        // The dialog counts down from 5. Four seconds later it reads 1, and one more second closes
        // it and opens the next campaign without a tap.
        assertEquals(main.getString(R.string.auto_next_video, 5), text(main.nextVideoDialog.getWindow().getDecorView(), R.id.tvContent));
        idle(4);
        assertEquals(main.getString(R.string.auto_next_video, 1), text(main.nextVideoDialog.getWindow().getDecorView(), R.id.tvContent));
        idle(1);
        assertFalse(main.nextVideoDialog.isShowing());
        // A null button means the autoplay load itself must have opened the second link.
        sc = watch(null, "com.facebook.katana", second);
        idle(15);
        back(sc);
        // Two rewards of 10 each.
        awaitCoin(START_STARS + 20);
        assertTrue(main.nextVideoDialog.isShowing());
        // Cancel stops the countdown: 10 seconds later the dialog is closed and no activity has
        // been started.
        main.nextVideoDialog.findViewById(R.id.btnCancel).performClick();
        idle(10);
        assertFalse(main.nextVideoDialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        // A recreated MainActivity starts with no dialog, and autoplay still offers the next video
        // after the third watch.
        main = mainController.recreate().get();
        assertNull(main.nextVideoDialog);
        sc = watch(tab().btnVideoFacebook, "com.facebook.katana", second + "3");
        idle(15);
        back(sc);
        await(() -> main.nextVideoDialog != null && main.nextVideoDialog.isShowing());
    }

    @Test
    public void missingPermissionAsksForTheSetting()
    {
        // Without overlay permission the tap asks first. checkActivities is off so that the
        // settings intent can start even though nothing resolves it.
        ShadowSettings.setCanDrawOverlays(false);
        shadowOf(app).checkActivities(false);
        tab().btnVideoYoutube.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The request dialog shows draw_over_request, and loading is not left on.
        assertEquals(main.getString(R.string.draw_over_request), text(dialog.getWindow().getDecorView(), android.R.id.message));
        assertFalse(app.loading);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        // The settings screen for this package is opened for a result.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.getAction());
        assertEquals("package:net.ixrovio", asked.intent.getDataString());
        // A cancelled result shows draw_over_request again, this time as a snackbar.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        awaitSnack(R.string.draw_over_request);
    }
}
