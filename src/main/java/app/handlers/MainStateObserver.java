/*
 * Keeps MainActivity's progress bar and coin display in step with a loading flag.
 */
package app.handlers;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;

import net.ixrovio.App;
import net.ixrovio.MainActivity;

import app.databinding.ActivityMainBinding;

/**
 * value must be a Boolean. true shows the progress bar. false hides it and redraws coins from prefs
 * "data"/"cn", default 0.
 */
public final class MainStateObserver implements Observer {
    public final int kind;
    public final MainActivity activity;

    public MainStateObserver(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object value) {
        MainActivity mainActivity = this.activity;
        boolean loading = (Boolean) value;
        ActivityMainBinding binding = mainActivity.binding;
        // Without a binding nothing changes, and the coins are not redrawn either.
        if (binding != null) {
            binding.progress.setVisibility(loading ? View.VISIBLE : View.GONE);
            if (!loading) {
                // Coins are read only when loading ends, so the display shows the balance saved
                // during that work.
                int coin = App.instance.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("cn", 0);
                mainActivity.showCoins(coin);
            }
        }
    }
}
