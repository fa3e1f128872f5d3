/*
 * Waits for a WebView's first history update, then sends a create request for that page and shuts
 * the WebView down.
 */
package app.handlers;

import android.util.Log;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.ixrovio.Data;

import handlers.ApiClient;

public final class HistoryWebViewClient extends WebViewClient {
	public final CreateViewModel viewModel;

	public HistoryWebViewClient(final CreateViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		super.doUpdateVisitedHistory(view, url, isReload);
		viewModel.url = url;
		final String title = view.getTitle();
		Log.v("history", viewModel.url + " " + title);
		final Data data = AppConfig.load();
		// Sends the stored user id and token together with the view model's category, url,
		// quantity and cost; the reply goes to the view model's shared callback.
		ApiClient.getInstance().service.create(data.userId, data.token, viewModel.category, viewModel.url, viewModel.quantity, viewModel.cost).enqueue(viewModel.callback);
		// Removing this client first means later navigations, including the blank page loaded
		// below, cannot send another request.
		view.setWebViewClient(null);
		view.clearHistory();
		view.clearCache(true);
		view.onPause();
		view.removeAllViews();
		view.pauseTimers();
		view.loadUrl("about:blank");
		Log.v("destroyWebView", "ok");
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
		String url = request.getUrl().toString();
		Log.v("OverrideUrl", url);
		// Returning false lets the WebView load http and https URLs itself; any other scheme is
		// blocked.
		if (URLUtil.isNetworkUrl(url)) {
			Log.v("OverrideUrl", "isNetworkUrl");
			return false;
		} else {
			return true;
		}
	}
}
