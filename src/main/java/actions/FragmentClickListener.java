/*
 * Routes a click by kind to the object held in target. Kind 4 is the only case, so a listener
 * built with any other kind does nothing when tapped.
 */
package actions;

import android.content.Intent;
import android.view.View;

import net.ixrovio.R;
import net.ixrovio.WebActivity;
import net.ixrovio.ui.account.AccountFragment;

/**
 * kind 4 opens the help page in a WebActivity from an AccountFragment.
 */
public final class FragmentClickListener implements View.OnClickListener
{
    public final int kind;
    public final Object target;

    public FragmentClickListener(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.kind)
        {
            case 4:
                // The cast throws ClassCastException if a kind-4 listener was built with anything
                // other than an AccountFragment.
                AccountFragment accountFragment = (AccountFragment) this.target;
                Intent intent = new Intent(accountFragment.getActivity(), WebActivity.class);
                // host_url is a format string, and filling its argument with "help" yields the
                // page address that WebActivity reads from the "url" extra.
                intent.putExtra("url", accountFragment.getString(R.string.host_url, "help"));
                accountFragment.startActivity(intent);
        }
    }
}
