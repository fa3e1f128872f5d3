package app.handlers;

import net.ixrovio.App;

/**
 * kind 4: one tick of App's next-video countdown; at zero the countdown clears and the next video
 * of the same kind loads.
 */
public final class NextVideoCountdown implements Runnable
{
    public final int kind;
    public final Object target;

    public NextVideoCountdown(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run()
    {
        switch (this.kind)
        {
            case 4:
                App app = (App) this.target;
                app.countdownSeconds--;
                if (app.countdownSeconds > 0)
                {
                    app.countdownLiveData.setValue(app.countdownSeconds);
                    app.handler.postDelayed(this, 1000);
                    return;
                }
                app.countdownLiveData.setValue(null);
                app.loadVideo(app.videoId);
        }
    }
}
