package app.handlers;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import g6.b0_2;
import g6.d_2;

import net.ixrovio.App;
import net.ixrovio.Data;
import net.ixrovio.R;

/**
 * Holds the coin balance and handles the coin request response.
 */
public final class CoinRewardViewModel extends ViewModel {
    //Helper classes
    public class CoinRequestCallback implements d_2<Data> {
        @Override
        public final void a(final g6.b_2<Data> call, final Throwable t) {
            CoinRewardViewModel.this.loading=false;
            // A network failure shows a message only when showErrorOnFailure is set.
            if (CoinRewardViewModel.this.showErrorOnFailure) App.instance.showMessage(R.string.text_error_occurred);
        }

        @Override
        public final void b(final g6.b_2<Data> call, final b0_2<Data> response) {
            CoinRewardViewModel.this.loading=false;
            // Only code 200 is handled; any other code just clears loading.
            if (response.a.e == 200) {
                final Data data2 = response.b;
                if (data2 != null) {
                    Log.v("share", new r3.h_2().f(data2));
                    if (data2.coin != null) {
                        // Coins are saved before observers are notified, and only when coin is
                        // present.
                        AppConfig.saveCoins(data2.coin);
                        CoinRewardViewModel.this.coinsLiveData.j(data2.coin);
                    }
                    if (data2.notify != null) {
                        App.instance.showMessageText(data2.notify);
                    }
                    return;
                }
                // A 200 with no body shows an error only when showErrorOnFailure is set.
                if (CoinRewardViewModel.this.showErrorOnFailure) {
                    App.instance.showMessage(R.string.text_error_occurred);
                }
            }
        }
    }

    //Members
    public final MutableLiveData<Integer> coinsLiveData = new MutableLiveData<>();
    public CoinRequestCallback coinCallback;
    public boolean loading;
    public boolean showErrorOnFailure;

    //Constructors
    public CoinRewardViewModel(){
        coinCallback=new CoinRequestCallback();
    }
}
