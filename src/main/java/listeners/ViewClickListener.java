package listeners;

import android.view.View;

import net.ixrovio.ControlService;
import net.ixrovio.LoginActivity;
import net.ixrovio.MainActivity;
import net.ixrovio.R;
import net.ixrovio.ui.account.AccountFragment;
import net.ixrovio.ui.create.CreateFragment;
import net.ixrovio.ui.video.VideoFragment;

/**
 * kind 1 reports the video on a ControlService, 2 retries the login on a LoginActivity, 3 opens the
 * share popup from an AccountFragment, 4 opens the campaign list from a CreateFragment. Any other
 * kind plays "fb" on a VideoFragment.
 */
public final class ViewClickListener implements View.OnClickListener
{
    public final int kind;
    public final Object target;

    public ViewClickListener(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.kind)
        {
            case 1:
                ControlService controlService = (ControlService) target;
                controlService.report = true;
                controlService.openMainActivity();
                return;
            case 2:
                ((LoginActivity) target).loginWithDeviceInfo();
                return;
            case 3:
                ((MainActivity) ((AccountFragment) target).getActivity()).showShareDialog();
                return;
            case 4:
                ((MainActivity) ((CreateFragment) target).getActivity()).navController.navigate(R.id.navigation_campaign);
                return;
            default:
                ((VideoFragment) target).playVideo("fb");
        }
    }
}
