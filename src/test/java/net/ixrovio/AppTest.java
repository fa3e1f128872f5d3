package net.ixrovio;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the stub server on host_url's port for each test; callbacks come back through the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest
{
    protected StubServer server;
    /** MainActivity's controller from the last login(), to create it again. */
    public static ActivityController<MainActivity> mainController;

    @Before
    public void startServer()
    {
        server = new StubServer().start(8080);
    }

    @After
    public void stopServer()
    {
        server.stop();
    }

    /** Runs the main looper until the condition holds (requests answer on OkHttp's threads). */
    public static void await(BooleanSupplier condition)
    {
        long end = System.currentTimeMillis() + 10000;
        while(true)
        {
            shadowOf(Looper.getMainLooper()).idle();
            if(condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try { Thread.sleep(10); } catch(InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** The fragment the NavHostFragment shows. */
    public static Fragment shown(MainActivity main)
    {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
            .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Starts LoginActivity (it ends on the update screen) and logs in behind the check; returns MainActivity. */
    public static MainActivity login()
    {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.loginWithDeviceInfo();
        await(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        mainController = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = mainController.get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
