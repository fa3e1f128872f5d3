/*
 * Counts down ControlService.secondsLeft once a second on the service's handler, showing each
 * value in counterView. When the count reaches zero it sets done, shows finishView and opens the
 * main activity.
 */
package app.handlers;

import android.view.View;
import android.widget.TextView;

import net.ixrovio.ControlService;

public final class CountdownTask implements Runnable {
    public final ControlService service;
    public final TextView counterView;
    public final TextView finishView;

    public CountdownTask(ControlService service, TextView counterView, TextView finishView) {
        this.service = service;
        this.counterView = counterView;
        this.finishView = finishView;
    }

    @Override
    public final void run() {
        ControlService controlService = this.service;
        // With secondsLeft at 3, runs show 2, 1 and 0 a second apart, and the next run finishes;
        // the task stops reposting itself at that point.
        if (controlService.secondsLeft > 0) {
            controlService.secondsLeft--;
            this.counterView.setText(String.valueOf(controlService.secondsLeft));
            controlService.handler.postDelayed(this, 1000);
            return;
        }
        controlService.done = true;
        this.finishView.setVisibility(View.VISIBLE);
        this.service.openMainActivity();
    }
}
