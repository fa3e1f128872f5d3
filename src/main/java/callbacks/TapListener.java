package callbacks;

import android.view.View;

import net.ixrovio.ControlService;

/**
 * kind 3 returns from a ControlService's overlay to MainActivity once the countdown is done.
 */
public final class TapListener implements View.OnClickListener
{
    public final int kind;
    public final Object target;

    public TapListener(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view)
    {
        switch (this.kind)
        {
            case 3:
                ((ControlService) this.target).openMainActivity();
        }
    }
}
