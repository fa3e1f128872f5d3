/*
 * Application singleton that loads a video from the API and publishes the outcome through LiveData
 * fields that screens observe: the video, a message text, the loading flag and a countdown value.
 * loadVideo sets the loading guard and enqueues videoCallback. The callback stores any unity value
 * and coin count through AppConfig, then either publishes the video or, in background mode with a
 * coin count, clears the video and may start a countdown. instance is assigned in onCreate, so
 * code reading it needs the application to have been created first.
 */
package net.ixrovio;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import java.net.HttpURLConnection;

import handlers.ApiClient;
import app.handlers.AppConfig;
import app.handlers.NextVideoCountdown;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.Gson;

public class App extends Application{
    public static App instance;

    public final MutableLiveData<Video> videoLiveData = new MutableLiveData<>();

    public final MutableLiveData<String> messageLiveData = new MutableLiveData<>();

    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

    public final MutableLiveData<Integer> countdownLiveData = new MutableLiveData<>();

    public String deviceId;

    /**
     * Guards loadVideo against overlapping requests; both callback methods clear it again.
     */
    public boolean loading;
    public String videoId;
    /**
     * loadVideo sets this false. When it is true, failures clear the video and report an error,
     * and a coin response ends without publishing a link.
     */
    public boolean isBackground;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int countdownSeconds = 5;

    public Callback<Video> videoCallback = new Callback<Video>()
    {
        @Override
        public final void onFailure(Call<Video> call, Throwable e)
        {
            e.printStackTrace();

            // Assigns loading false and publishes that same value in one step.
            loadingLiveData.setValue(loading = false);

            if(isBackground)
            {
                videoLiveData.setValue(null);
                messageLiveData.postValue(getString(R.string.text_error_occurred));
            }

            else
            {
                messageLiveData.postValue(getString(R.string.title_no_video));
            }
        }

        @Override
        public final void onResponse(Call<Video> call, Response<Video> response)
        {
            loading = false;
            Video video;

            if(response.code() == HttpURLConnection.HTTP_OK
            && (video = response.body()) != null)
            {
                Log.v("video", new Gson().toJson(video));
                String notify = video.notify;
                if (notify != null) showMessageText(notify);
                if(video.unity != null)
                {
                    Data data = AppConfig.load();
                    data.unity = video.unity;
                    AppConfig.save(data);
                }

                Integer coin = video.coin;

                // In background mode a coin count ends handling here: the video is cleared, and
                // the countdown restarts from 5 only when the "ap" preference is true.
                if(coin != null)
                {
                    AppConfig.saveCoin(coin);

                    if(isBackground)
                    {
                        videoLiveData.setValue(null);
                        loadingLiveData.setValue(false);

                        if(instance.getSharedPreferences(
                            "data",
                            MODE_PRIVATE)
                            .getBoolean("ap", false))
                        {
                            countdownSeconds = 5;
                            startCountdown();
                        }

                        return;
                    }
                }

                // Only a response with a link is published; without one, control falls through to
                // the message paths below.
                if(video.link != null)
                {
                    videoLiveData.setValue(video);
                    return;
                }
            }
            // Reached for a non-200 code, an empty body, or a body without a link, including a
            // coin response outside background mode.
            loadingLiveData.setValue(false);

            if(isBackground)
            {
                videoLiveData.setValue(null);
                messageLiveData.postValue(getString(R.string.text_error_occurred));
            }

            else
            {
                messageLiveData.postValue(getString(R.string.title_no_video));
            }
        }
    };

    public final void loadVideo(String videoId)
    {
        if(loading) return;
        this.videoId = videoId;
        isBackground = false;
        loadingLiveData.setValue(loading = true);
        Data data = AppConfig.load();
        Log.v("loadVideo",data.userId+" "+videoId);

        ApiClient.getInstance().service.getVideo(
            data.userId,
            data.token,
            videoId
        ).enqueue(videoCallback);
    }

    public final void showMessage(int resId)
    {
        messageLiveData.setValue(getString(resId));
    }

    public final void showMessageText(String text)
    {
        messageLiveData.setValue(text);
    }

    public final void startCountdown()
    {
        // Without a stored video id, no countdown is shown.
        if(videoId == null) return;
        countdownLiveData.setValue(countdownSeconds);
        // Drops every pending callback on this handler, so only one countdown chain runs, then
        // posts the first step one second later.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new NextVideoCountdown(4, this), 1000);
    }

    @SuppressLint("HardwareIds")
    @Override
    public final void onCreate()
    {
        super.onCreate();
        instance = this;

        // Read once here; LoginActivity sends this value with stored-credential logins.
        deviceId = Settings.Secure.getString(
            getContentResolver(),
            Settings.Secure.ANDROID_ID);
    }
}
