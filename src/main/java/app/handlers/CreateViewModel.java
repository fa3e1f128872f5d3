/*
 * Holds the state of one create request and the Retrofit callback that handles its reply.
 * Category, quantity and cost are set before the request is sent, and url is filled in once the
 * page is known. The callback shows any notify text from the server, saves a returned coin balance
 * and signals it through coinAwarded, and every outcome clears loading.
 */
package app.handlers;

import android.util.Log;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import java.net.HttpURLConnection;

import net.ixrovio.App;
import net.ixrovio.Data;
import net.ixrovio.R;


import com.google.gson.Gson;

public final class CreateViewModel extends ViewModel {
	public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>();
	public String category;
	public int quantity;
	public int cost;
	// url param for web view
	public String url;
	public boolean loading;
	public final MutableLiveData<Boolean> coinAwarded = new MutableLiveData<>();
	/**
	 * Only HTTP 200 with a non-null body counts as success; an empty body, any other status and a
	 * network failure all show the same generic error.
	 */
	public Callback<Data> callback = new Callback<Data>() {
		@Override
		public final void onResponse(Call<Data> call, Response<Data> response) {
			if (response.code() == HttpURLConnection.HTTP_OK) {
				Data data = response.body();
				if (data == null) {
					setLoading(false);
					App.instance.showMessage(R.string.text_error_occurred);
					return;
				}
				Log.v("create", new Gson().toJson(data));
				if (null != data.notify) {
					App.instance.showMessageText(data.notify);
				}
				if (data.coin != null) {
					AppConfig.saveCoin(data.coin);
					coinAwarded.setValue(true);
				}
				setLoading(false);
			} else {
				setLoading(false);
				App.instance.showMessage(R.string.text_error_occurred);
			}
		}

		@Override
		public final void onFailure(Call<Data> call, Throwable t) {
			setLoading(false);
			Log.v("Error", "callback onFailure");
			App.instance.showMessage(R.string.text_error_occurred);
		}
	};

	/**
	 * Keeps the plain field and the observed LiveData in step; LiveData.setValue must run on the
	 * main thread.
	 */
	public final void setLoading(final boolean value) {
		loading = value;
		loadingState.setValue(value);
	}
}
