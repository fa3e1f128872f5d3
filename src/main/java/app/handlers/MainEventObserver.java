package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;

import net.ixrovio.App;
import net.ixrovio.ControlService;
import net.ixrovio.MainActivity;
import net.ixrovio.R;
import net.ixrovio.Video;

import app.databinding.ActivityMainBinding;

/**
 * kind 0: message strings shown in a Snackbar. Any other kind: a Video opened in an external app.
 */
public final class MainEventObserver implements Observer {
    public final int kind;
    public final MainActivity activity;

    public MainEventObserver(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i2 = this.kind;
        MainActivity mainActivity = this.activity;
        switch (i2) {
            case 0: {
                String str = (String) obj;
                if (str != null) {
                    ActivityMainBinding binding = mainActivity.binding;
                    if (binding != null) {
                        // A duration of 0 is Snackbar.LENGTH_LONG.
                        Snackbar.make(binding.container, str, 0).show();
                        App app = App.instance;
                        // Reset to null after showing, so a value delivered again is null, which
                        // this branch ignores.
                        app.messageLiveData.setValue(null);
                    }
                    return;
                }
                int i3 = MainActivity.DEFAULT_FLAG;
                mainActivity.getClass();
                return;
            }
            default: {
                Video video = (Video) obj;
                mainActivity.getClass();
                if (video == null) {
                    return;
                }
                String str2 = video.intent;
                // Nothing happens without an intent string or while canOpenApp is false.
                if (str2 == null || !mainActivity.canOpenApp) {
                    return;
                }
                // The intent holds one or two candidate package names separated by a space
                String[] split = str2.split(" ");
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(video.link));
                    intent.setPackage(split[0]);
                    // Any exception in this block, including one from startService, moves on to
                    // the second package.
                    mainActivity.startActivity(intent);
                    Intent intent2 = new Intent(mainActivity, ControlService.class);
                    intent2.putExtra("second", video.second);
                    intent2.putExtra("reward", video.reward);
                    // The service starts only after the activity launch succeeds, and appOpened is
                    // set last.
                    mainActivity.startService(intent2);
                    mainActivity.appOpened = true;
                } catch (Exception unused) {
                    // With a single package there is no fallback. Loading stops and the video is
                    // cleared so it is not tried again.
                    if (split.length < 2) {
                        App app2 = App.instance;
                        app2.showMessage(R.string.title_no_app);
                        Log.v("openApp", "No intent");
                        App app3 = App.instance;
                        app3.loadingLiveData.setValue(false);
                        App app4 = App.instance;
                        app4.videoLiveData.setValue(null);
                        return;
                    }
                    try {
                        Intent intent3 = new Intent("android.intent.action.VIEW");
                        intent3.setData(Uri.parse(video.link));
                        intent3.setPackage(split[1]);
                        mainActivity.startActivity(intent3);
                        Intent intent4 = new Intent(mainActivity, ControlService.class);
                        intent4.putExtra("second", video.second);
                        intent4.putExtra("reward", video.reward);
                        mainActivity.startService(intent4);
                        mainActivity.appOpened = true;
                    } catch (Exception e2) {
                        // Both packages failed, so the same reset applies as for a single package.
                        App app5 = App.instance;
                        app5.showMessage(R.string.title_no_app);
                        Log.v("openApp", "No intent");
                        App app6 = App.instance;
                        app6.loadingLiveData.setValue(false);
                        App app7 = App.instance;
                        app7.videoLiveData.setValue(null);
                    }
                }
                return;
            }
        }
    }
}
