/*
 * Loads the user's campaigns on construction and deletes one on request. Both are server calls
 * made with the user ID and token from AppConfig.load(), and this object is the single callback
 * for both. status turns true before each request and false on any answer or failure. An answer
 * carrying deleteId goes to results, one carrying campaigns goes to campaigns, and anything else
 * shows the generic error message.
 */
package viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.handlers.AppConfig;

import handlers.ApiClient;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import net.ixrovio.App;
import net.ixrovio.Data;
import net.ixrovio.R;
import net.ixrovio.Video;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's campaigns: campaigns publishes the list loaded from the server, results the list after
 * a delete, status the loading flag. One callback takes both answers (deleteId or campaigns).
 */
public final class CampaignViewModel extends ViewModel implements Callback<Data>
{
    public final MutableLiveData<List<Video>> campaigns = new MutableLiveData<>();
    public final MutableLiveData<List<Video>> results = new MutableLiveData<>();
    public final MutableLiveData<Boolean> status = new MutableLiveData<>();

    public CampaignViewModel()
    {
        Data data = AppConfig.load();
        status.setValue(true);
        ApiClient.getInstance().service.campaigns(data.userId, data.token).enqueue(this);
    }

    public final void delete(Video video)
    {
        Data data = AppConfig.load();
        status.setValue(true);
        ApiClient.getInstance().service.delete(data.userId, data.token, video.id).enqueue(this);
    }

    @Override
    public final void onResponse(Call<Data> call, Response<Data> response)
    {
        status.setValue(false);
        // Any code other than 200 is treated like an empty body.
        Data data = response.code() == HttpURLConnection.HTTP_OK ? response.body() : null;
        if (data != null && data.deleteId != null)
        {
            // The list held by campaigns is edited in place, so no new setValue is needed. If
            // nothing is loaded yet, results gets an empty list.
            List<Video> list = campaigns.getValue() == null ? new ArrayList<>() : campaigns.getValue();
            // Walking backwards keeps the indexes valid while removing, and every entry with a
            // matching id is dropped.
            for (int i = list.size() - 1; i >= 0; i--)
            {
                if (data.deleteId.equals(list.get(i).id)) list.remove(i);
            }
            results.setValue(list);
        }
        else if (data != null && data.campaigns != null)
        {
            campaigns.setValue(data.campaigns);
        }
        else
        {
            App.instance.showMessage(R.string.text_error_occurred);
        }
    }

    @Override
    public final void onFailure(Call<Data> call, Throwable t)
    {
        status.setValue(false);
        App.instance.showMessage(R.string.text_error_occurred);
    }
}
