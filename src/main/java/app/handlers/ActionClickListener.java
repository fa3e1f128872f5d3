package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import net.ixrovio.LoginActivity;
import net.ixrovio.R;
import net.ixrovio.Video;
import net.ixrovio.ui.campaign.CampaignAdapter;
import net.ixrovio.ui.campaign.CampaignFragment;
import net.ixrovio.ui.campaign.CampaignFragmentClickListener;

import app.campaign.DeleteConfirmListener;

/**
 * kind 0: owner is a LoginActivity and payload a link string, opened with ACTION_VIEW. Any other
 * kind: owner is a CampaignAdapter and payload the Video to delete.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ActionClickListener(Object obj, int i, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.payload;
        Object obj2 = this.owner;
        switch (i) {
            case 0:
                LoginActivity loginActivity = (LoginActivity) obj2;
                String str = (String) obj;
                int i2 = LoginActivity.DEFAULT_FLAG;
                loginActivity.getClass();
                // No exception is caught here. A null string or a link no app can handle makes
                // this call throw.
                loginActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                return;
            default:
                CampaignAdapter campaignAdapter = (CampaignAdapter) obj2;
                Video video = (Video) obj;
                CampaignAdapter.CampaignClickListener campaignClickListener = campaignAdapter.listener;
                // With no listener the click is ignored. The listener must be a
                // CampaignFragmentClickListener or the cast throws.
                if (campaignClickListener != null) {
                    CampaignFragment campaignFragment = ((CampaignFragmentClickListener) campaignClickListener).fragment;
                    int i3 = CampaignFragment.DEFAULT_MODE;
                    // No dialog appears without a host activity.
                    if (campaignFragment.getContext() == null) {
                        return;
                    }
                    // Ask for confirmation before deleting the video
                    androidx.appcompat.app.AlertDialog.Builder aVar = new androidx.appcompat.app.AlertDialog.Builder(campaignFragment.getContext());
                    String string = campaignFragment.getString(R.string.title_confirm);
                    aVar.setTitle(string);
                    String string2 = campaignFragment.getString(R.string.text_confirm_delete);
                    aVar.setMessage(string2);
                    String string3 = campaignFragment.getString(R.string.title_delete);
                    // The video is passed only to the listener built with the delete label.
                    DeleteConfirmListener deleteListener = new DeleteConfirmListener(campaignFragment, video);
                    aVar.setPositiveButton(string3, deleteListener);
                    String mTitle3 = campaignFragment.getString(R.string.title_cancel);
                    aVar.setNegativeButton(mTitle3, null);
                    aVar.create().show();
                    return;
                }
                return;
        }
    }
}
