/*
 * Builds one shared Retrofit client whose base URL is host_url filled with an empty argument. It
 * exposes the generated ApiService, and getInstance creates the client lazily on first use.
 */
package handlers;

import android.os.Handler;
import android.os.Looper;

import net.ixrovio.App;
import net.ixrovio.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for the server at host_url. Callbacks run on the main thread.
 */
public final class ApiClient
{
    private static ApiClient instance;

    public final ApiService service;

    private ApiClient()
    {
        Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(App.instance.getString(R.string.host_url, ""))
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(runnable -> new Handler(Looper.getMainLooper()).post(runnable))
            .build();
        service = retrofit.create(ApiService.class);
    }

    /**
     * synchronized so two threads can't both see null and build two clients.
     */
    public static synchronized ApiClient getInstance()
    {
        if(instance == null) instance = new ApiClient();
        return instance;
    }
}
