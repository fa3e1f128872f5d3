package listeners;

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
        App.instance.getSharedPreferences("data", 0).edit().putBoolean("ap", isChecked).apply();
    }
}
