/*
 * Keeps the coin balance for observers and supplies a Retrofit callback that updates it from a
 * server reply. A caller enqueues a request with coinCallback and sets loading and
 * showErrorOnFailure itself; both callback paths clear loading. A 200 reply with a body saves
 * data.coin through AppConfig, publishes it on coinsLiveData and shows data.notify when present.
 */
package app.handlers;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.net.HttpURLConnection;

import retrofit2.Response;
import retrofit2.Callback;

import net.ixrovio.App;
import net.ixrovio.Data;
import net.ixrovio.R;

public final class CoinRewardViewModel extends ViewModel {
    //Helper classes
    public class CoinRequestCallback implements Callback<Data> {
        @Override
        public final void onFailure(final retrofit2.Call<Data> call, final Throwable t) {
            CoinRewardViewModel.this.loading=false;
            if (CoinRewardViewModel.this.showErrorOnFailure) App.instance.showMessage(R.string.text_error_occurred);
        }

        @Override
        public final void onResponse(final retrofit2.Call<Data> call, final Response<Data> response) {
            CoinRewardViewModel.this.loading=false;
            // Replies other than 200 end here with loading cleared and no message, whatever
            // showErrorOnFailure holds.
            if (response.code() == HttpURLConnection.HTTP_OK) {
                final Data data = response.body();
                if (data != null) {
                    Log.v("share", new com.google.gson.Gson().toJson(data));
                    if (data.coin != null) {
                        // The coin is saved before it is published, so observers that read
                        // AppConfig already see the new value.
                        AppConfig.saveCoin(data.coin);
                        CoinRewardViewModel.this.coinsLiveData.setValue(data.coin);
                    }
                    if (data.notify != null) {
                        App.instance.showMessageText(data.notify);
                    }
                    return;
                }
                // Reached only by a 200 reply whose body is null.
                if (CoinRewardViewModel.this.showErrorOnFailure) {
                    App.instance.showMessage(R.string.text_error_occurred);
                }
            }
        }
    }

    //Members
    public final MutableLiveData<Integer> coinsLiveData = new MutableLiveData<>();
    /**
     * Made once in the constructor and reused for every request; it writes back into this
     * instance's fields.
     */
    public CoinRequestCallback coinCallback;
    public boolean loading;
    /**
     * Read by both callback paths; while false, failures show no message.
     */
    public boolean showErrorOnFailure;

    //Constructors
    public CoinRewardViewModel(){
        coinCallback=new CoinRequestCallback();
    }
}
