/*
 * Service that draws a bottom-anchored overlay over other apps showing a reward text and a seconds
 * counter, and schedules a CountdownTask bound to the time and done views to run five seconds
 * later. A start intent with the close extra removes the overlay and stops the service. Any other
 * start replaces the current overlay with a new one built from the second and reward extras. A
 * receiver for close-system-dialogs broadcasts removes the overlay and stops the service when the
 * reason is homekey, and openMainActivity hands the done and report flags to MainActivity.
 */
package net.ixrovio;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import callbacks.TapListener;

import app.handlers.ClickDispatcher;
import app.handlers.CountdownTask;

import listeners.ViewClickListener;

public class ControlService extends Service
{
    public WindowManager windowManager;
    public View overlayView;
    /**
     * Read from the second extra on each start, 0 if absent.
     */
    public int secondsLeft = 0;
    public String reward = "";
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Both flags start false and are passed as extras by openMainActivity.
     */
    public boolean done = false;
    public boolean report = false;

    public final void openMainActivity()
    {
        // Cancels the pending countdown first, so no step runs after the activity is launched.
        handler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("done", done);
        intent.putExtra("report", report);
        // NEW_TASK is needed because the activity is started from a service context rather than
        // from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public final IBinder onBind(Intent intent)
    {
        // Start-only service; binding is not supported.
        return null;
    }

    public HomeKeyReceiver receiver = null;

    public final class HomeKeyReceiver extends BroadcastReceiver
    {
        @Override
        public final void onReceive(Context context, Intent intent)
        {
            // The system sends this broadcast with a reason extra; only the homekey reason closes
            // the overlay.
            if (intent.getAction().equals("android.intent.action.CLOSE_SYSTEM_DIALOGS"))
            {
                String reason = intent.getStringExtra("reason");

                if (reason != null && reason.equals("homekey"))
                {
                    handler.removeCallbacksAndMessages(null);
                    if (windowManager != null && overlayView != null)
                    {
                        try
                        {
                            // removeView throws IllegalArgumentException when the view is no
                            // longer attached; it is ignored so that stopSelf still runs.
                            windowManager.removeView(overlayView);
                        }
                        catch (IllegalArgumentException ignore) {}
                    }
                    stopSelf();
                }
            }
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // The receiver exists only after a non-close start, so a service that only handled close
        // has nothing to unregister.
        if (receiver != null)
        {
            try
            {
                unregisterReceiver(receiver);
            }
            catch (Exception e) {}
        }
        Log.v("ControlService", "onDestroy");
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId)
    {
        Log.v("ControlService", "onStartCommand ");

        // Close path: cancel the countdown, detach the overlay if there is one, and stop the
        // service.
        if (intent.getBooleanExtra("close", false))
        {
            handler.removeCallbacksAndMessages(null);
            if (windowManager != null && overlayView != null)
            {
                try
                {
                    windowManager.removeView(overlayView);
                }
                catch (IllegalArgumentException ignore) {}
            }
            stopSelf();
        }
        else
        {
            Log.v("ControlService", "onStartCommand 2");
            //show view
            secondsLeft = intent.getExtras().getInt("second", 0);
            reward = intent.getExtras().getString("reward", "");
            // A start while an overlay shows replaces it: its countdown stops and it is removed.
            handler.removeCallbacksAndMessages(null);
            if (windowManager != null && overlayView != null)
            {
                try
                {
                    windowManager.removeView(overlayView);
                }
                catch (IllegalArgumentException ignore) {}
            }
            // Inflated without a parent because the window manager, not a view group, supplies the
            // layout params.
            LayoutInflater inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
            overlayView = inflater.inflate(R.layout.content_service, null);

            windowManager = (WindowManager)getSystemService(WINDOW_SERVICE);
            int type;

            // Android O and later refuse TYPE_SYSTEM_ALERT for apps and require
            // TYPE_APPLICATION_OVERLAY; either type needs the draw-over-other-apps permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            {
                type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }
            else
            {
                type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }

            // Full width and content height; FLAG_NOT_FOCUSABLE keeps key input going to the
            // window underneath.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
            );
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.x = 0;
            params.y = 0;
            windowManager.addView(overlayView, params);

            overlayView.findViewById(R.id.btnBack).setOnClickListener(new ClickDispatcher(this, 0));
            overlayView.findViewById(R.id.btnReport).setOnClickListener(new ViewClickListener(1, this));

            TextView tvDone = overlayView.findViewById(R.id.tvDone);
            TextView tvStar = overlayView.findViewById(R.id.tvStar);
            TextView tvTime = overlayView.findViewById(R.id.tvTime);
            tvStar.setText(reward);
            // Shows the starting seconds until CountdownTask first runs.
            tvTime.setText(String.valueOf(secondsLeft));

            tvDone.setOnClickListener(new TapListener(3, this));

            // The first countdown step runs five seconds after the overlay appears and receives
            // the time and done views.
            handler.postDelayed(
                new CountdownTask(
                    this,
                    tvTime,
                    tvDone
                ),
                5000
            );

            // One receiver serves every start; it closes whichever overlay shows.
            if (receiver == null)
            {
                receiver = new HomeKeyReceiver();

                try
                {
                    registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
                }
                catch (Exception e) {}
            }
        }

        // Not sticky: if the process is killed, the service is not recreated, so onStartCommand
        // never receives a null intent from a restart.
        return START_NOT_STICKY;
    }
}
