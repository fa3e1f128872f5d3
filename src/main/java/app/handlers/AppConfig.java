package app.handlers;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.HashMap;

import codec.CampaignBinding;

import net.ixrovio.App;
import net.ixrovio.Data;

/**
 * Stored state in prefs "data": the Data blob ("d"), the coin balance ("cn") and the pending
 * purchases ("p", encoded).
 */
public final class AppConfig
{
    private static SharedPreferences prefs()
    {
        return App.instance.getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    /**
     * Never null: without a stored blob an empty Data is returned.
     */
    public static Data load()
    {
        Data data = new Gson().fromJson(prefs().getString("d", null), Data.class);
        return data != null ? data : new Data();
    }

    public static void save(Data data)
    {
        prefs().edit().putString("d", new Gson().toJson(data)).apply();
    }

    public static void saveCoin(Integer coin)
    {
        prefs().edit().putInt("cn", coin).apply();
    }

    public static void savePendingPurchases(HashMap<String, String> purchases)
    {
        String json = new Gson().toJson(purchases);
        prefs().edit().putString("p", new CampaignBinding(1).transform(json)).apply();
    }
}
