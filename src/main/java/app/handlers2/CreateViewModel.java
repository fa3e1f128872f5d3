package app.handlers2;

import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.s_2;

import g6.b0_2;
import g6.b_2;
import g6.d_2;

import java.net.HttpURLConnection;

import net.ixrovio.App;
import net.ixrovio.Data;
import net.ixrovio.R;

import app.handlers.AppConfig;

import r3.h_2;

/**
 * Holds the parameters for one create request and reports the outcome through loadingState and
 * coinAwarded.
 */
public final class CreateViewModel extends ViewModel {
	public final s_2<Boolean> loadingState = new s_2<>();
	public String category;
	public int quantity;
	public int cost;
	// url param for web view
	public String url;
	public boolean loading;
	public final s_2<Boolean> coinAwarded = new s_2<>();
	public d_2<Data> callback = new d_2<Data>() {
		@Override
		public final void b(b_2<Data> cl, b0_2<Data> response) {
			// Only status 200 counts as success. Any other status shows the generic error.
			if (response.a.e == HttpURLConnection.HTTP_OK) {
				Data data = response.b;
				// A 200 response with no body is treated as an error.
				if (data == null) {
					setLoading(false);
					App.instance.showMessage(R.string.text_error_occurred);
					return;
				}
				Log.v("create", new h_2().f(data));
				if (null != data.notify) {
					App.instance.showMessageText(data.notify);
				}
				if (data.coin != null) {
					AppConfig.setCoin(data.coin);
					coinAwarded.j(true);
					setLoading(false);
				}
				setLoading(false);
			} else {
				setLoading(false);
				App.instance.showMessage(R.string.text_error_occurred);
			}
		}

		@Override
		public final void a(b_2<Data> cl, Throwable t) {
			// The failure path clears loading and shows the same generic error as a non-200
			// response.
			setLoading(false);
			Log.v("Error", "callback onFailure");
			App.instance.showMessage(R.string.text_error_occurred);
		}
	};

	/**
	 * Keeps the loading field and loadingState in step, so write through this method rather than
	 * the field.
	 */
	public final void setLoading(final boolean s) {
		loading = s;
		loadingState.j(s);
	}
}
