/*
 * Holds the views of the campaign list screen: the list, its loading view and the empty-list text.
 */
package layouts;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of layout fragment_campaign.
 */
public final class CampaignBinding
{
    public final FrameLayout root;
    public final FrameLayout loading;
    public final RecyclerView recyclerView;
    /**
     * Text shown in place of the list when there are no campaigns.
     */
    public final TextView tvNoCampaign;

    public CampaignBinding(FrameLayout root, FrameLayout loading, RecyclerView recyclerView, TextView tvNoCampaign)
    {
        this.root = root;
        this.loading = loading;
        this.recyclerView = recyclerView;
        this.tvNoCampaign = tvNoCampaign;
    }
}
