package androidx.appcompat.widget;

import net.ixrovio.App;

/**
 * kind 4: one tick of App's next-video countdown; at zero the countdown clears and the next video
 * of the same kind loads.
 */
public final class e1_2 implements Runnable
{
    public final int kind;
    public final Object target;

    public e1_2(int i, Object obj)
    {
        this.kind = i;
        this.target = obj;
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
