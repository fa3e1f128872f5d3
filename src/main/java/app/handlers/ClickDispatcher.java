/*
 * Routes a click to one of four screens, chosen by kind. Kind 0 asks ControlService to open the
 * main activity, kind 1 starts a device-info login, and any value above 2 plays a video with the
 * "ig" argument. Kind 2 creates a campaign. It checks the typed link, checks that the stored
 * balance covers seconds × views, and then either loads the link in the fragment's WebView with a
 * HistoryWebViewClient or offers to buy stars.
 */
package app.handlers;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import net.ixrovio.App;
import net.ixrovio.ControlService;
import net.ixrovio.Data;
import net.ixrovio.LoginActivity;
import net.ixrovio.R;
import net.ixrovio.ui.create.CreateFragment;
import net.ixrovio.ui.video.VideoFragment;

import databinding.FragmentCreateBinding;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    /**
     * Cast to the class that matches kind, so a target of the wrong class throws.
     */
    public final ComponentCallbacks target;

    public ClickDispatcher(ComponentCallbacks target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((ControlService) this.target).openMainActivity();
                return;
            case 1:
                ((LoginActivity) this.target).loginWithDeviceInfo();
                return;
            case 2:
                CreateFragment createFragment = (CreateFragment) this.target;
                // Stops when the activity is gone or finishing, because the fragment can no longer
                // show anything.
                if (createFragment.getActivity() == null || createFragment.getActivity().isFinishing()) return;

                // A null text becomes "", which then fails the prefix check below.
                String linkStr = (createFragment.binding.editVideoURL.getText() == null) ? "" : createFragment.binding.editVideoURL.getText().toString();
                createFragment.link = linkStr.trim();

                if (!createFragment.link.startsWith("http:") && !createFragment.link.startsWith("https:")) {
                    App.instance.showMessage(R.string.title_invalid_link);
                    return;
                }

                // The balance is the int stored under "cn" in the "data" preferences, 0 when
                // absent, so a fresh install can afford nothing that costs more than 0.
                long balance = App.instance.getSharedPreferences("data", Context.MODE_PRIVATE).getInt("cn", 0);
                // The cost is selectedSeconds × selectedViews; 30 seconds × 10 views = 300, so a
                // balance of at least 300 is needed.
                if (createFragment.selectedSeconds * createFragment.selectedViews <= balance) {
                    FragmentCreateBinding fragmentCreateBinding = createFragment.binding;
                    if (fragmentCreateBinding == null) return;
                    CreateViewModel createViewModel = createFragment.viewModel;
                    if (createViewModel == null) return;

                    WebView webView = fragmentCreateBinding.webView;

                    String link = createFragment.link;
                    Log.v("createCampaign", link + " " + createViewModel.loading);

                    // While a load is in progress, further clicks do nothing; the flag is set
                    // before the page starts loading.
                    if (createViewModel.loading) return;
                    createViewModel.setLoading(true);

                    // The link and the two selections are kept on the view model, which the
                    // HistoryWebViewClient receives.
                    createViewModel.category = link;
                    createViewModel.quantity = createFragment.selectedSeconds;
                    createViewModel.cost = createFragment.selectedViews;

                    // Cookies, including third-party ones, are allowed for this WebView before the
                    // page loads.
                    CookieManager.getInstance().setAcceptCookie(true);
                    CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

                    WebSettings settings = webView.getSettings();
                    Data data = AppConfig.load();
                    // A user agent from AppConfig replaces the WebView default only when one is
                    // stored.
                    if (data.agent != null) {
                        settings.setUserAgentString(data.agent);
                    }
                    settings.setJavaScriptEnabled(true);
                    // resumeTimers restarts JavaScript timers, which are paused or resumed for all
                    // WebViews at once.
                    webView.resumeTimers();
                    settings.setDomStorageEnabled(true);
                    settings.setDatabaseEnabled(true);
                    webView.setWebViewClient(new HistoryWebViewClient(createViewModel));
                    webView.loadUrl(link);
                    return;
                }

                // Checked again because the dialog needs a live activity.
                if (createFragment.getActivity() == null || createFragment.getActivity().isFinishing()) return;

                // Not enough stars: offer to buy more
                AlertDialog.Builder builder = new AlertDialog.Builder(createFragment.getActivity());
                builder.setMessage(createFragment.getString(R.string.title_not_enough_star));
                builder.setNegativeButton(createFragment.getString(R.string.title_cancel), null);
                // DialogButtonListener kind 0 gets the fragment to handle the buy action.
                builder.setPositiveButton(createFragment.getString(R.string.buy_stars), new DialogButtonListener(0, createFragment));
                builder.create().show();
                return;
            default:
                ((VideoFragment) this.target).playVideo("ig");
                return;
        }
    }
}
