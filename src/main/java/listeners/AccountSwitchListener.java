package listeners;

import android.content.Context;
import android.widget.CompoundButton;

import net.ixrovio.App;

/**
 * Saves the autoplay switch to prefs "data" key "ap", which App reads before the next-video
 * countdown.
 */
public final class AccountSwitchListener implements CompoundButton.OnCheckedChangeListener
{
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked)
    {
        App.instance.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putBoolean("ap", isChecked).apply();
    }
}
