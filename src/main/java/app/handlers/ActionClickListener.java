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
                    if (campaignFragment.h() == null) {
                        return;
                    }
                    // Ask for confirmation before deleting the video
                    androidx.appcompat.app.b_2.a_2 aVar = new androidx.appcompat.app.b_2.a_2(campaignFragment.h());
                    String string = campaignFragment.m(R.string.title_confirm);
                    aVar.a.d = string;
                    String string2 = campaignFragment.m(R.string.text_confirm_delete);
                    aVar.a.f = string2;
                    String string3 = campaignFragment.m(R.string.title_delete);
                    // The video is passed only to the listener built with the delete label.
                    DeleteConfirmListener deleteListener = new DeleteConfirmListener(campaignFragment, video);
                    aVar.a.g = string3;
                    aVar.a.h = deleteListener;
                    String mTitle3 = campaignFragment.m(R.string.title_cancel);
                    aVar.a.i = mTitle3;
                    aVar.a.j = null;
                    aVar.a().show();
                    return;
                }
                return;
        }
    }
}
