/*
 * Observes LiveData for MainActivity, and kind chooses how a value is read. Kind 0 shows a
 * non-null String in a long Snackbar and then clears the app message. Any other kind reads a Video
 * and opens its link in a named app package. It tries the first package and then the second, and
 * starts ControlService with the video's "second" and "reward" only after a launch succeeds.
 */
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

public final class MainEventObserver implements Observer {
    /**
     * 0 selects the message branch; every other value selects the video branch.
     */
    public final int kind;
    public final MainActivity activity;

    public MainEventObserver(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object value) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0: {
                String message = (String) value;
                // Null values are skipped, including the null this branch sets after showing a
                // message.
                if (message != null) {
                    ActivityMainBinding binding = mainActivity.binding;
                    if (binding != null) {
                        Snackbar.make(binding.container, message, Snackbar.LENGTH_LONG).show();
                        // Clears the app message so the same text is not shown again.
                        App.instance.messageLiveData.setValue(null);
                    }
                }
                return;
            }
            default: {
                Video video = (Video) value;
                if (video == null) {
                    return;
                }
                String packages = video.intent;
                // No app is opened when the video lists no package or the activity has turned
                // opening off.
                if (packages == null || !mainActivity.canOpenApp) {
                    return;
                }
                // The intent holds one or two candidate package names separated by a space
                String[] split = packages.split(" ");
                // With "pkgA pkgB", pkgA is tried first; if starting it throws, for example
                // because that app is not installed, pkgB is tried.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(video.link));
                    intent.setPackage(split[0]);
                    mainActivity.startActivity(intent);
                    // The service starts only after the app launch succeeds, so a failed launch
                    // never starts a timer or a reward.
                    Intent service = new Intent(mainActivity, ControlService.class);
                    service.putExtra("second", video.second);
                    service.putExtra("reward", video.reward);
                    mainActivity.startService(service);
                    // Records that an external app was opened for this video.
                    mainActivity.appOpened = true;
                } catch (Exception unused) {
                    // With only one candidate there is nothing to fall back to, so the user is
                    // told and the loading and video state are reset.
                    if (split.length < 2) {
                        App.instance.showMessage(R.string.title_no_app);
                        Log.v("openApp", "No intent");
                        App.instance.loadingLiveData.setValue(false);
                        App.instance.videoLiveData.setValue(null);
                        return;
                    }
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(video.link));
                        intent.setPackage(split[1]);
                        mainActivity.startActivity(intent);
                        Intent service = new Intent(mainActivity, ControlService.class);
                        service.putExtra("second", video.second);
                        service.putExtra("reward", video.reward);
                        mainActivity.startService(service);
                        mainActivity.appOpened = true;
                    } catch (Exception e) {
                        App.instance.showMessage(R.string.title_no_app);
                        Log.v("openApp", "No intent");
                        App.instance.loadingLiveData.setValue(false);
                        // Same reset as the single-candidate case, after both candidates fail.
                        App.instance.videoLiveData.setValue(null);
                    }
                }
                return;
            }
        }
    }
}
