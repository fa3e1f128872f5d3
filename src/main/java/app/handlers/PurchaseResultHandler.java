package app.handlers;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;

import java.util.List;

import k1.f_2;

import net.ixrovio.ui.campaign.CampaignFragment;

/**
 * owner must be a CampaignFragment for onChanged and a PurchaseVerifier for handlePurchases; any other
 * type throws ClassCastException.
 */
public final class PurchaseResultHandler implements f_2, Observer {
    //Members
    public final Object owner;

    //Constructors
    public PurchaseResultHandler(final Object o){
        owner = o;
    }

    //Methods
    @Override
    public final void onChanged(final Object o) {
        final CampaignFragment campaignFragment=(CampaignFragment)owner;
        final List list = (List)o;
        // The list is replaced, not appended; a null or empty result leaves it empty.
        campaignFragment.videos.clear();
        if (list != null && list.size() > 0) {
            campaignFragment.videos.addAll(list);
        }
        campaignFragment.adapter.notifyDataSetChanged();
        if (campaignFragment.binding != null) {
            TextView tv=campaignFragment.binding.tvNoCampaign;
            // The empty text is visible only when there are no videos.
            tv.setVisibility((campaignFragment.videos.size() == 0) ? View.VISIBLE : View.GONE);
        }
    }

    public final void handlePurchases(List list) {
        PurchaseVerifier pv=(PurchaseVerifier)owner;
        Log.v("checkLastPurchase", String.valueOf(list.size()));
        if (list.size() > 0) {
            for (Purchase purchase : (List<Purchase>) list) {
                // purchases with a purchaseState of 4 are skipped
                if (purchase != null && (purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
                    // Only the first product id of each purchase is verified.
                    Log.v("checkLastPurchase", (String)purchase.a().get(0) + " " + purchase.b());
                    pv.verifyPurchase((String)purchase.a().get(0), purchase.b());
                }
            }
        }
    }
}
