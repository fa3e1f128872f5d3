package net.ixrovio.ui.campaign;

/**
 * The campaign list's listener; the row clicks reach the fragment through it.
 */
public final class CampaignFragmentClickListener implements CampaignAdapter.CampaignClickListener {
    public final CampaignFragment fragment;

    public CampaignFragmentClickListener(CampaignFragment fragment) {
        this.fragment = fragment;
    }
}
