package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.handlers.AppConfig;

import net.ixrovio.App;
import net.ixrovio.R;
import net.ixrovio.ui.account.AccountFragment;

/**
 * kind 0 opens this app's store page (rate) from an AccountFragment. Any other kind opens the
 * download link the server sent. Without an app for the link the no-app message shows.
 */
public final class AccountActionListener implements View.OnClickListener
{
    public final int kind;
    public final Object target;

    public AccountActionListener(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view)
    {
        AccountFragment accountFragment = (AccountFragment) this.target;
        String link;
        switch (this.kind)
        {
            case 0:
                link = "market://details?id=" + App.instance.getPackageName();
                break;
            default:
                link = AppConfig.load().appLink;
        }
        try
        {
            accountFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
        catch (Exception e)
        {
            App.instance.showMessage(R.string.title_no_app);
        }
    }
}
