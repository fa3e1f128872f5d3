/*
 * Checks the main screen after login: the balance it shows, the bottom bar switching between its
 * five fragments, messages from App.instance.messageLiveData appearing in a snackbar above the
 * bar, and the "close" extra finishing the activity. Each test logs in on its own. It runs the
 * main looper wherever navigation or a LiveData delivery must finish before an assertion.
 */
package net.ixrovio;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;


import net.ixrovio.ui.account.AccountFragment;
import net.ixrovio.ui.campaign.CampaignFragment;
import net.ixrovio.ui.create.CreateFragment;
import net.ixrovio.ui.store.StoreFragment;
import net.ixrovio.ui.video.VideoFragment;

import org.junit.Test;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest
{
    @Test
    public void firstLoginOpensMainScreenWithBalance()
    {
        MainActivity main = login();
        // A first login shows the server's starting stars unchanged.
        assertEquals(String.valueOf(StubServer.START_STARS), main.binding.tvCoin.getText().toString());
    }

    @Test
    public void bottomBarSwitchesFragmentsAndMessagesShowInSnackbar()
    {
        MainActivity main = login();
        assertEquals(VideoFragment.class, shown(main).getClass());
        // Video comes last because it is the start tab, so every click moves to a different item.
        int[] items = {R.id.navigation_create, R.id.navigation_campaign, R.id.navigation_store,
            R.id.navigation_account, R.id.navigation_video};
        Class<?>[] fragments = {CreateFragment.class, CampaignFragment.class, StoreFragment.class,
            AccountFragment.class, VideoFragment.class};
        for(int i = 0; i < items.length; i++)
        {
            // Every tab that is not selected shows its title too.
            if(i < 4) assertEquals(View.VISIBLE, main.binding.navView.findViewById(items[i])
                .findViewById(com.google.android.material.R.id.navigation_bar_item_small_label_view).getVisibility());
            main.binding.navView.findViewById(items[i]).performClick();
            // Navigation completes on the main looper, so the looper is run before the shown
            // fragment and the selected item are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(fragments[i], shown(main).getClass());
            assertEquals(items[i], main.binding.navView.getSelectedItemId());
        }

        App.instance.messageLiveData.setValue("Hello");
        // Runs the main looper so the value reaches MainActivity's observer, which makes the
        // snackbar.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = main.binding.container.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Hello", text.getText().toString());
        // Readable: the message ends above the bar.
        int[] message = new int[2], bar = new int[2];
        text.getLocationOnScreen(message);
        main.binding.navView.getLocationOnScreen(bar);
        // The bottom of the text on screen must not pass the top of the bar. The height is checked
        // first because a zero height would let a text that is not laid out pass.
        assertTrue(text.getHeight() > 0 && message[1] + text.getHeight() <= bar[1]);
    }

    @Test
    public void closeExtraFinishes()
    {
        MainActivity main = login();
        // onNewIntent is called directly, as it would be for an activity that is already running.
        main.onNewIntent(new Intent(main, MainActivity.class).putExtra("close", true));
        assertTrue(main.isFinishing());
    }
}
