package observers;

import androidx.lifecycle.Observer;

import app.handlers.PurchaseResultHandler;

import net.ixrovio.ui.campaign.CampaignFragment;

/**
 * Lists the campaigns loaded from the server in the CampaignFragment, as the results observer does
 * for the list after a delete.
 */
public final class CampaignObserver implements Observer
{
    public final CampaignFragment fragment;

    public CampaignObserver(CampaignFragment campaignFragment)
    {
        this.fragment = campaignFragment;
    }

    @Override
    public final void onChanged(Object value)
    {
        new PurchaseResultHandler(this.fragment).onChanged(value);
    }
}
