package net.ixrovio;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest
{
    @Test
    public void startEndsOnUpdateScreenWhoseButtonOpensUpdatePage()
    {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertEquals(activity.getString(R.string.des_new_version), activity.binding.tvTitle.getText().toString());
        assertEquals(activity.getString(R.string.title_update), activity.binding.btnLogin.getText().toString());

        activity.binding.btnLogin.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://localhost:8080/update", open.getDataString());
    }
}
