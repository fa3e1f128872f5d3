package app.handlers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import net.ixrovio.MainActivity;
import net.ixrovio.R;

/**
 * Hears the share target the user picked in the chooser, once: then the popup's Claim button may
 * be used.
 */
public final class ShareReceiver extends BroadcastReceiver
{
    public final MainActivity activity;
    public final BottomSheetDialog popupDialog;

    public ShareReceiver(MainActivity mainActivity, BottomSheetDialog popupDialog)
    {
        this.activity = mainActivity;
        this.popupDialog = popupDialog;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        activity.unregisterReceiver(this);
        popupDialog.findViewById(R.id.btnClaim).setEnabled(true);
    }
}
