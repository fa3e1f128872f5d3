/*
 * Dispatches a click on type. 0 closes MainActivity's next-video dialog and stops the countdown, 1
 * acts as a back press on a WebActivity, and any other value calls playVideo with "tik" on a
 * VideoFragment.
 */
package app.handlers;

import android.view.View;

import net.ixrovio.App;
import net.ixrovio.MainActivity;
import net.ixrovio.WebActivity;
import net.ixrovio.ui.video.VideoFragment;

public final class ClickHandler implements View.OnClickListener
{
    public final int type;
    public final Object target;

    public ClickHandler(int type, Object target)
    {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.type)
        {
            case 0:
                ((MainActivity) target).nextVideoDialog.dismiss();
                App app = App.instance;
                // Setting the value to null and removing all of the app handler's queued callbacks
                // and messages keeps already posted work from running after the dialog closes.
                app.countdownLiveData.setValue(null);
                app.handler.removeCallbacksAndMessages(null);
                return;
            case 1:
                ((WebActivity) target).onBackPressed();
                return;
            default:
                ((VideoFragment) target).playVideo("tik");
        }
    }
}
