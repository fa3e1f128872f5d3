/*
 * Handles clicks on the account screen and picks one of two targets by kind. target is cast to
 * AccountFragment before the switch, so every kind throws if it holds something else.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.handlers.AppConfig;

import net.ixrovio.App;
import net.ixrovio.R;
import net.ixrovio.WebActivity;
import net.ixrovio.ui.account.AccountFragment;

/**
 * kind 0 opens the contact link the server sent from an AccountFragment. Any other kind opens the privacy page in a WebActivity.
 */
public final class AccountClickListener implements View.OnClickListener
{
    public final int kind;
    public final Object target;

    public AccountClickListener(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view)
    {
        AccountFragment accountFragment = (AccountFragment) this.target;
        switch (this.kind)
        {
            case 0:
                String contact = AppConfig.load().contact;
                // AppConfig.load never returns null, but its contact field may be null, and then
                // the tap does nothing.
                if (contact == null) return;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(contact));
                // startActivity throws when no installed app can handle the link; the exception is
                // caught and the no-app message is shown.
                try
                {
                    accountFragment.startActivity(intent);
                }
                catch (Exception e)
                {
                    App.instance.showMessage(R.string.title_no_app);
                }
                return;
            default:
                Intent web = new Intent(accountFragment.getActivity(), WebActivity.class);
                // host_url filled with "privacy" forms the page address passed in the "url" extra.
                web.putExtra("url", accountFragment.getString(R.string.host_url, "privacy"));
                accountFragment.startActivity(web);
        }
    }
}
