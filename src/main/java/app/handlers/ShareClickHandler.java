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
import net.ixrovio.ui.campaign.CampaignFragment;
import net.ixrovio.ui.campaign.CampaignFragmentClickListener;

/**
 * type 0 shares the app's Play Store link from MainActivity. Any other type opens a campaign link
 * from a CampaignAdapter.
 */
public final class ShareClickHandler implements View.OnClickListener
{
    public final int type;
    public final Object owner;
    public final Object argument;

    public ShareClickHandler(Object obj, int i, Object obj2)
    {
        this.type = i;
        this.owner = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.type)
        {
            case 0:
                MainActivity mainActivity = (MainActivity) this.owner;
                BottomSheetDialog popupDialog = (BottomSheetDialog) this.argument;
                int mode = MainActivity.DEFAULT_MODE;
                mainActivity.getClass();
                int i = Build.VERSION.SDK_INT;
                // Below API 22 the click does nothing.
                if (i >= 22)
                {
                    // The API 22 flags are 268435456. From API 23 the value is 335544320, which
                    // adds 67108864 on top.
                    int i2 = i < 23 ? 268435456 : 335544320;
                    Intent intent = new Intent("com.example.SHARE_ACTION");
                    PendingIntent broadcast = PendingIntent.getBroadcast(mainActivity, 0, intent, i2);
                    Intent intent2 = new Intent();
                    intent2.setAction("android.intent.action.SEND");
                    intent2.putExtra("android.intent.extra.TEXT",
                            new StringBuilder("https://play.google.com/store/apps/details?id=")
                            .append(mainActivity.getPackageName()).toString());
                    intent2.setType("text/plain");
                    ShareReceiver actionReceiver = new ShareReceiver(mainActivity, popupDialog);
                    // The filter uses the same action as the broadcast intent above, so the
                    // PendingIntent's broadcast reaches this receiver.
                    mainActivity.registerReceiver(actionReceiver, new IntentFilter("com.example.SHARE_ACTION"));
                    mainActivity.startActivity(ShareIntents.createShareIntent(intent2, broadcast.getIntentSender()));
                    return;
                }
                return;
            default:
                CampaignAdapter campaignAdapter = (CampaignAdapter) this.owner;
                Video campaignEvent = (Video) this.argument;
                CampaignAdapter.CampaignClickListener campaignClickListener = campaignAdapter.listener;
                // Without a listener the tap is ignored. Otherwise the listener must be a
                // CampaignFragmentClickListener.
                if (campaignClickListener == null) return;
                Fragment fragment = ((CampaignFragmentClickListener) campaignClickListener).fragment;
                int campaignMode = CampaignFragment.DEFAULT_MODE;
                fragment.getClass();
                try
                {
                    Intent target = new Intent("android.intent.action.VIEW");
                    // The link is opened only in the package named by campaignEvent.intent. If no
                    // activity can take it, startActivity throws and the no-app message is shown
                    // instead.
                    target.setData(Uri.parse(campaignEvent.link));
                    target.setPackage(campaignEvent.intent);
                    fragment.startActivity(target);
                }
                catch (Exception exception)
                {
                    App.instance.showMessage(R.string.title_no_app);
                }
        }
    }
}
