/*
 * Launch screen that holds the splash screen, builds its view binding by hand, and logs in before
 * opening MainActivity. On create it compares a transformed embedded byte string with the package
 * name and shows the update screen on a mismatch. Otherwise it logs in with the stored user id and
 * token or, if either is missing, with device details. The shared callback saves the returned data
 * and opens MainActivity once the activity is resumed, shows an update button when the server
 * sends an update link, and otherwise shows a retry button. The resumed and loggedIn flags let a
 * login that completes while paused open MainActivity on the next onResume.
 */
package net.ixrovio;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import base.BaseActivity;

import codec.CampaignBinding;

import databinding.ActivityLoginBinding;

import app.handlers.ActionClickListener;
import handlers.ApiClient;
import app.handlers.AppConfig;
import app.handlers.ClickDispatcher;
import app.handlers.LoginGate;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.HttpURLConnection;
import java.util.Locale;

import listeners.ViewClickListener;

import splash.ExitCondition;
import splash.UpdateCondition;
import androidx.core.splashscreen.SplashScreen;

public class LoginActivity extends BaseActivity
{
    public ActivityLoginBinding binding;
    /**
     * onCreate turns these bytes into text with the platform default charset and compares the
     * result of CampaignBinding(1).transform with the package name.
     */
    public final byte[] integrityToken = {
        67, 65, 117, 119, 118, 104, 77, 81, 106, 88, 70, 51, 100, 103, 114, 71, 121, 121, 53, 77, 67, 103, 61, 61, 10
    };
    public SplashScreen splashScreen;
    public boolean resumed;
    /**
     * Set on a successful login; if that happens while the activity is paused, onResume performs
     * the navigation.
     */
    public boolean loggedIn;

    public Callback<Data> callback = new Callback<Data>()
    {
        @Override
        public final void onFailure(Call<Data> call, Throwable e)
        {
            e.printStackTrace();
            showRetry(LoginActivity.this);
        }

        @Override
        public final void onResponse(Call<Data> call, Response<Data> response)
        {
            // Any non-200 code, empty body, or body without a token falls through to the retry
            // screen.
            if(response.code() == HttpURLConnection.HTTP_OK)
            {
                Data data = response.body();

                if(data != null)
                {
                    String update = data.update;

                    // An update link takes priority over everything else in the response,
                    // including saving credentials.
                    if(update != null)
                    {
                        showUpdate(update);
                        return;
                    }

                    Integer coin = data.coin;
                    // The coin count is saved even when the response then fails for lack of a
                    // token.
                    if(coin != null) AppConfig.saveCoin(coin);

                    if(data.token != null)
                    {
                        AppConfig.save(data);
                        loggedIn = true;
                        if(resumed)
                        {
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            // CLEAR_TOP removes the activities above an existing MainActivity
                            // instead of stacking a second one.
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                        return;
                    }
                }
            }
            showRetry(LoginActivity.this);
        }
    };

    public static void showRetry(LoginActivity activity)
    {
        // Does nothing once the binding is gone or the activity is finishing, since the network
        // callback may complete after the screen ends.
        if(activity.binding != null && !activity.isFinishing())
        {
            if(activity.splashScreen != null)
            {
                activity.splashScreen.setKeepOnScreenCondition(new ExitCondition(1));
            }

            activity.binding.btnLogin.setText(R.string.title_retry);
            activity.binding.loading.setVisibility(View.GONE);
            activity.binding.btnLogin.setOnClickListener(new ViewClickListener(2, activity));
        }
    }

    public final void loginWithDeviceInfo()
    {
        if(binding == null) return;
        // Empties the button text, shows the progress bar and removes the click listener, so the
        // request cannot be sent twice.
        binding.btnLogin.setText("");
        binding.loading.setVisibility(View.VISIBLE);
        binding.btnLogin.setOnClickListener(null);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;
        // The brand is appended only when present; for example, manufacturer X and brand Y become
        // "X;Y", while an empty brand leaves just "X".
        String maker = brand != null && !brand.isEmpty() ? manufacturer + ";" + brand : manufacturer;

        // Ten semicolon-separated fields. Because maker may itself contain a semicolon, the result
        // can split into eleven parts.
        String deviceInfo = String.format(
            "%s;%s;%s;%s;%s;%s;%s;%s;%s;%s",
            Build.VERSION.SDK_INT,
            Build.VERSION.RELEASE,
            metrics.densityDpi,
            metrics.widthPixels,
            metrics.heightPixels,
            maker,
            Build.MODEL,
            Build.DEVICE,
            Build.HARDWARE,
            Locale.getDefault()
        );
        String deviceId = Settings.Secure.getString(
            getContentResolver(),
            Settings.Secure.ANDROID_ID);
        Log.v("login", String.format("%s %s", deviceId, deviceInfo));

        // Sent with an empty user id and token; the response goes to the same callback as a
        // credential login.
        ApiClient.getInstance().service.login(
            "",
            "",
            deviceId,
            deviceInfo
        ).enqueue(callback);
    }

    public final void showUpdate(String link)
    {
        if(binding == null || isFinishing()) return;

        if(splashScreen != null)
        {
            splashScreen.setKeepOnScreenCondition(new UpdateCondition());
        }

        binding.btnLogin.setText(R.string.title_update);
        binding.tvTitle.setText(R.string.des_new_version);
        binding.loading.setVisibility(View.GONE);
        binding.btnLogin.setOnClickListener(new ActionClickListener(this, 0, link));
    }

    @Override
    public final void onCreate(Bundle bundle)
    {
        Intent intent = getIntent();
        // A launch carrying the close extra finishes immediately, but super.onCreate is still
        // called before returning, as every onCreate must.
        if(intent != null && intent.hasExtra("close"))
        {
            finish();
            super.onCreate(bundle);
            return;
        }
        // installSplashScreen has to run before super.onCreate.
        splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(bundle);
        View view = getLayoutInflater().inflate(R.layout.activity_login, null, false);
        // missingId follows the view being checked, so the exception below can name the first one
        // not found.
        int missingId = R.id.btnLogin;
        MaterialButton button = ViewBindings.findChildViewById(view, R.id.btnLogin);

        if(button != null)
        {
            missingId = R.id.content;
            // content and img_profile must exist but are not kept in the binding.
            if(ViewBindings.findChildViewById(view, R.id.content) != null)
            {
                missingId = R.id.img_profile;
                if(ViewBindings.findChildViewById(view, R.id.img_profile) != null)
                {
                    missingId = R.id.loading;
                    ProgressBar bar = ViewBindings.findChildViewById(view, R.id.loading);
                    if(bar != null)
                    {
                        missingId = R.id.tvTitle;
                        TextView title = ViewBindings.findChildViewById(view, R.id.tvTitle);
                        if(title != null)
                        {
                            // The layout root must be a NestedScrollView, or the cast fails.
                            NestedScrollView root = (NestedScrollView) view;
                            binding = new ActivityLoginBinding(root, button, bar, title);
                            setContentView(root);
                            // Marked resumed here, before onResume, so a fast login response can
                            // navigate right away.
                            resumed = true;
                            CampaignBinding binding6 = new CampaignBinding(1);

                            // A mismatch with the package name leads to the update screen
                            if(!binding6.transform(new String(integrityToken)).equals(getPackageName()))
                            {
                                // The update link is built from the host_url format with "update"
                                // as its argument.
                                showUpdate(getString(R.string.host_url, "update"));
                                return;
                            }

                            binding.btnLogin.setOnClickListener(new ClickDispatcher(this, 1));
                            Log.v("login", "1");
                            splashScreen.setKeepOnScreenCondition(new LoginGate());
                            Data data = AppConfig.load();

                            // Both stored values are needed to reuse credentials; with either
                            // missing, the device-info login runs instead.
                            if(data.userId != null && data.token != null)
                            {
                                Log.v("login", String.format("%s", data.userId));
                                // Relies on App.onCreate having filled deviceId; device info is
                                // sent empty on this path.
                                String deviceId = App.instance.deviceId;

                                ApiClient.getInstance().service.login(
                                    data.userId,
                                    data.token,
                                    deviceId,
                                    ""
                                ).enqueue(callback);
                            }

                            else loginWithDeviceInfo();
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the required views is absent.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);

        // Handles a close request delivered to an instance that is already running.
        if(intent != null && intent.hasExtra("close"))
        {
            finish();
        }
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        resumed = false;
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        resumed = true;
        // Completes the navigation for a login that finished while the activity was paused.
        if(loggedIn)
        {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }
}
