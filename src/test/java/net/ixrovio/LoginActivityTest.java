/*
 * Starts LoginActivity against the local server and checks two ways its screen can end. In the
 * first, a required update shows a button that opens the update page. In the second, the server
 * cannot be reached, the button turns into a retry, and the retry logs in and moves on to
 * MainActivity.
 */
package net.ixrovio;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest
{
    @Test
    public void startEndsOnUpdateScreenWhoseButtonOpensUpdatePage()
    {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        // Launched with the launcher intent, the screen shows des_new_version and btnLogin reads
        // title_update.
        assertEquals(activity.getString(R.string.des_new_version), activity.binding.tvTitle.getText().toString());
        assertEquals(activity.getString(R.string.title_update), activity.binding.btnLogin.getText().toString());

        activity.binding.btnLogin.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://localhost:8080/update", open.getDataString());
    }

    @Test
    public void unreachableServerShowsRetryWhichLogsInOnceServerIsBack()
    {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        server.stop();
        // The server was stopped after setup, so this explicit login runs with nothing listening.
        activity.loginWithDeviceInfo();
        await(() -> activity.binding.loading.getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.title_retry), activity.binding.btnLogin.getText().toString());

        // Restarted on port 8080, the host and port the update URL shows. The retry tap then logs
        // in, finishes this activity and starts MainActivity.
        server = new StubServer().start(8080);
        activity.binding.btnLogin.performClick();
        await(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
