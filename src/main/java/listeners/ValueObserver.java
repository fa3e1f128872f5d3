package listeners;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;

import net.ixrovio.App;
import net.ixrovio.MainActivity;
import net.ixrovio.R;
import net.ixrovio.ui.create.CreateFragment;
import net.ixrovio.ui.store.StoreFragment;
import net.ixrovio.ui.video.VideoFragment;

/**
 * kind 2 shows a CreateFragment's success mark and the charged balance when a campaign was
 * created (true), kind 3 a StoreFragment's loading view while true. Any other kind shows a
 * VideoFragment's ad row while an ad is available (true).
 */
public final class ValueObserver implements Observer
{
    public final int kind;
    public final Object target;

    public ValueObserver(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value)
    {
        int visibility = Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE;
        switch (this.kind)
        {
            case 2:
                CreateFragment createFragment = (CreateFragment) this.target;
                // The text watcher hides the mark again when the link changes.
                if (visibility == View.VISIBLE && createFragment.binding != null)
                {
                    createFragment.binding.imgSuccess.setVisibility(View.VISIBLE);
                }
                // The charge's answer saved the new balance just before; the main screen's top shows it.
                if (visibility == View.VISIBLE)
                {
                    ((MainActivity) createFragment.requireActivity()).showCoins(App.instance.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("cn", 0));
                }
                return;
            case 3:
                StoreFragment storeFragment = (StoreFragment) this.target;
                if (storeFragment.binding != null) storeFragment.binding.loading.setVisibility(visibility);
                return;
            default:
                View root = ((VideoFragment) this.target).getView();
                if (root != null) root.findViewById(R.id.lnVideoAd).setVisibility(visibility);
        }
    }
}
