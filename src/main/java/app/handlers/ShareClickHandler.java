/*
 * Handles two kinds of tap, chosen by type. Type 0 shares the app's Play listing from MainActivity
 * through an intent built by ShareIntents. That intent gets the IntentSender of a broadcast
 * PendingIntent, and a ShareReceiver holding the dialog is registered for that broadcast. Any
 * other type opens a campaign video's link in the app package it names, started from the campaign
 * fragment.
 */
package app.handlers;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import net.ixrovio.App;
import net.ixrovio.MainActivity;
import net.ixrovio.R;
import net.ixrovio.Video;
import net.ixrovio.ui.campaign.CampaignAdapter;
import net.ixrovio.ui.campaign.CampaignFragmentClickListener;

public final class ShareClickHandler implements View.OnClickListener
{
    public final int type;
    public final Object owner;
    public final Object argument;

    public ShareClickHandler(Object owner, int type, Object argument)
    {
        this.type = type;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.type)
        {
            case 0:
                MainActivity mainActivity = (MainActivity) this.owner;
                BottomSheetDialog popupDialog = (BottomSheetDialog) this.argument;
                int sdk = Build.VERSION.SDK_INT;
                // Below API 22 the tap does nothing: no share sheet appears and the dialog stays
                // as it is.
                if (sdk >= Build.VERSION_CODES.LOLLIPOP_MR1)
                {
                    // From API 23 the broadcast is also immutable.
                    int flags = sdk < Build.VERSION_CODES.M ? PendingIntent.FLAG_CANCEL_CURRENT : PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
                    // The same action string names the broadcast and the receiver's IntentFilter,
                    // so the receiver registered below matches what the PendingIntent sends.
                    Intent intent = new Intent("com.example.SHARE_ACTION");
                    // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier PendingIntent
                    // for this intent and makes a new one on each tap.
                    PendingIntent broadcast = PendingIntent.getBroadcast(mainActivity, 0, intent, flags);
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    // The shared text is the app's Play listing address, built from its own
                    // package name.
                    share.putExtra(Intent.EXTRA_TEXT,
                            "https://play.google.com/store/apps/details?id=" + mainActivity.getPackageName());
                    share.setType("text/plain");
                    // Each tap registers a new ShareReceiver holding this activity and the dialog.
                    ShareReceiver actionReceiver = new ShareReceiver(mainActivity, popupDialog);
                    mainActivity.registerReceiver(actionReceiver, new IntentFilter("com.example.SHARE_ACTION"));
                    mainActivity.startActivity(ShareIntents.createShareIntent(share, broadcast.getIntentSender()));
                    return;
                }
                return;
            default:
                CampaignAdapter campaignAdapter = (CampaignAdapter) this.owner;
                Video video = (Video) this.argument;
                CampaignAdapter.CampaignClickListener campaignClickListener = campaignAdapter.listener;
                // Without a listener the tap is ignored. Otherwise the listener must be a
                // CampaignFragmentClickListener.
                if (campaignClickListener == null) return;
                Fragment fragment = ((CampaignFragmentClickListener) campaignClickListener).fragment;
                try
                {
                    Intent target = new Intent(Intent.ACTION_VIEW);
                    // The link is opened only in the package named by video.intent. If no
                    // activity can take it, startActivity throws and the no-app message is shown
                    // instead.
                    target.setData(Uri.parse(video.link));
                    target.setPackage(video.intent);
                    fragment.startActivity(target);
                }
                catch (Exception exception)
                {
                    // Any exception from parsing, building or starting the intent shows
                    // title_no_app, not only a missing app.
                    App.instance.showMessage(R.string.title_no_app);
                }
        }
    }
}
