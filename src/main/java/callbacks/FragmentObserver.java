/*
 * Observes a LiveData value and dispatches on kind; only kind 2 does anything, toggling a
 * CampaignFragment's loading view.
 */
package callbacks;

import android.view.View;

import androidx.lifecycle.Observer;

import net.ixrovio.ui.campaign.CampaignFragment;

/**
 * kind 2 shows a CampaignFragment's loading view while the value (the loading flag) is true.
 */
public final class FragmentObserver implements Observer
{
    public final int kind;
    public final Object target;

    public FragmentObserver(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value)
    {
        switch (this.kind)
        {
            case 2:
                CampaignFragment campaignFragment = (CampaignFragment) this.target;
                // A null binding means there is no view to update, so the value is dropped instead
                // of causing a NullPointerException.
                if (campaignFragment.binding == null) return;
                // Only an actual Boolean.TRUE shows the view. False, null or any other value hides
                // it with GONE, which also frees its space.
                campaignFragment.binding.loading.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
        }
    }
}
