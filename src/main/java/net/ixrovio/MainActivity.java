package net.ixrovio;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.unity3d.ads.UnityAds;

import app.databinding.ActivityMainBinding;
import app.handlers.ActivityObserver;
import app.handlers.AppConfig;
import app.handlers.CoinRewardViewModel;
import app.handlers.MainEventObserver;
import app.handlers.MainStateObserver;
import app.handlers.PurchaseClickHandler;
import app.handlers.PurchaseVerifier;
import app.handlers.RewardedAdViewModel;
import app.handlers.ShareClickHandler;
import app.handlers.UnityAdsInitListener;
import handlers.ApiClient;

/**
 * Main screen: the five tabs over a NavHostFragment, the star balance, loading and messages. It
 * opens the videos to watch and, back from the overlay service, reports them.
 */
public class MainActivity extends AppCompatActivity
{
    public ActivityMainBinding binding;
    public BottomSheetDialog nextVideoDialog;
    public BottomSheetDialog shareDialog;
    /**
     * True while this screen is in front; videos are opened only then.
     */
    public boolean canOpenApp;
    /**
     * Set once a video was opened in another app; cleared when the return is handled.
     */
    public boolean appOpened;
    public CoinRewardViewModel coinRewardViewModel;
    public RewardedAdViewModel rewardedAdViewModel;
    public NavController navController;
    public ActivityResultLauncher<Intent> overlayPermissionLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        overlayPermissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result ->
        {
            // Still not allowed: the video buttons keep asking, so the user is told again.
            if (!Settings.canDrawOverlays(this)) App.instance.showMessage(R.string.draw_over_request);
        });
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);

        // The bar and the navigation graph share their ids; each keeps the other in step.
        navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
        binding.navView.setOnItemSelectedListener(item -> NavigationUI.onNavDestinationSelected(item, navController));
        navController.addOnDestinationChangedListener((controller, destination, arguments) ->
        {
            MenuItem item = binding.navView.getMenu().findItem(destination.getId());
            if (item != null) item.setChecked(true);
        });
        showCoins(getSharedPreferences("data", MODE_PRIVATE).getInt("cn", 0));

        ViewModelProvider provider = new ViewModelProvider(this);
        coinRewardViewModel = provider.get(CoinRewardViewModel.class);
        rewardedAdViewModel = provider.get(RewardedAdViewModel.class);
        App app = App.instance;
        app.loadingLiveData.observe(this, new MainStateObserver(this, 0));
        rewardedAdViewModel.loadingLiveData.observe(this, new MainStateObserver(this, 1));
        app.messageLiveData.observe(this, new MainEventObserver(this, 0));
        app.videoLiveData.observe(this, new MainEventObserver(this, 1));
        app.countdownLiveData.observe(this, new ActivityObserver(this, 1));
        coinRewardViewModel.coinsLiveData.observe(this, new ActivityObserver(this, 0));
        provider.get(PurchaseVerifier.class).coinBalance.observe(this, new ActivityObserver(this, 0));

        UnityAds.initialize(this, AppConfig.load().unity, false, new UnityAdsInitListener(rewardedAdViewModel));
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // Back from the overlay (done, report or back): its "close" start removes the overlay.
        startService(new Intent(this, ControlService.class).putExtra("close", true));
        handleIntent(intent);
    }

    /**
     * "close" finishes. "done" or "report" (from ControlService) sends the watched video in the
     * background; App's callback credits it and, with autoplay, starts the next-video countdown.
     */
    private void handleIntent(Intent intent)
    {
        if (intent.hasExtra("close"))
        {
            finish();
            return;
        }
        boolean report = intent.getBooleanExtra("report", false);
        if (!intent.getBooleanExtra("done", false) && !report) return;
        appOpened = false;
        App app = App.instance;
        app.isBackground = true;
        Data data = AppConfig.load();
        ApiClient.getInstance().service.watched(data.userId, data.token, report).enqueue(app.videoCallback);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        canOpenApp = true;
        // Back from the other app without a finished or reported video: loading ends.
        if (appOpened)
        {
            appOpened = false;
            App.instance.loadingLiveData.setValue(false);
        }
    }

    @Override
    protected void onPause()
    {
        canOpenApp = false;
        super.onPause();
    }

    public final void showCoins(int coin)
    {
        binding.tvCoin.setText(String.valueOf(coin));
    }

    public final void onValueChanged(Integer coin)
    {
        showCoins(coin);
    }

    /**
     * The share-reward popup: Share opens the chooser, Claim (enabled once a target was picked)
     * claims the reward.
     */
    public final void showShareDialog()
    {
        Data data = AppConfig.load();
        shareDialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_share, binding.rootView, false);
        ((TextView) view.findViewById(R.id.tvContent)).setText(getString(R.string.share_text, data.share, data.shareReward));
        view.findViewById(R.id.btnShare).setOnClickListener(new ShareClickHandler(this, 0, shareDialog));
        view.findViewById(R.id.btnClaim).setOnClickListener(new PurchaseClickHandler(this, 0, shareDialog));
        shareDialog.setContentView(view);
        shareDialog.show();
    }
}
