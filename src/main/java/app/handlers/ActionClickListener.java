/*
 * Handles two kinds of click, chosen by kind. Kind 0 opens the payload link from the login screen.
 * Any other kind treats owner as a CampaignAdapter and payload as a Video, and shows a
 * confirmation dialog whose delete button passes the fragment and video to DeleteConfirmListener.
 * The casts only work when owner and payload match the chosen kind.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import net.ixrovio.LoginActivity;
import net.ixrovio.R;
import net.ixrovio.Video;
import net.ixrovio.ui.campaign.CampaignAdapter;
import net.ixrovio.ui.campaign.CampaignFragment;
import net.ixrovio.ui.campaign.CampaignFragmentClickListener;

import app.campaign.DeleteConfirmListener;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * 0 selects the link branch; every other value selects the delete-confirmation branch, so a
     * wrong pairing fails with a ClassCastException at the cast.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ActionClickListener(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                LoginActivity loginActivity = (LoginActivity) this.owner;
                String link = (String) this.payload;
                // ACTION_VIEW lets the system choose the handler for the parsed link;
                // startActivity throws ActivityNotFoundException when nothing can handle it.
                loginActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                return;
            default:
                CampaignAdapter campaignAdapter = (CampaignAdapter) this.owner;
                Video video = (Video) this.payload;
                CampaignAdapter.CampaignClickListener campaignClickListener = campaignAdapter.listener;
                // With no listener set on the adapter, the click is ignored.
                if (campaignClickListener != null) {
                    // The dialog is built on the fragment that the listener holds, so the listener
                    // must be a CampaignFragmentClickListener.
                    CampaignFragment campaignFragment = ((CampaignFragmentClickListener) campaignClickListener).fragment;
                    // A fragment that is not attached has no context, and the dialog cannot be
                    // built without one.
                    if (campaignFragment.getContext() == null) {
                        return;
                    }
                    // Ask for confirmation before deleting the video
                    AlertDialog.Builder builder = new AlertDialog.Builder(campaignFragment.getContext());
                    builder.setTitle(campaignFragment.getString(R.string.title_confirm));
                    builder.setMessage(campaignFragment.getString(R.string.text_confirm_delete));
                    builder.setPositiveButton(campaignFragment.getString(R.string.title_delete), new DeleteConfirmListener(campaignFragment, video));
                    // A null listener makes Cancel only dismiss the dialog, so the video is kept.
                    builder.setNegativeButton(campaignFragment.getString(R.string.title_cancel), null);
                    builder.create().show();
                    return;
                }
                return;
        }
    }
}
