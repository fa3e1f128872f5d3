// Stand-in for the Play Billing library: Purchase, read from the store's JSON.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** c: the original JSON; a(): product ids; b(): purchase token. */
public final class Purchase {
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        c = new JSONObject(json);
    }

    public List<String> a() {
        List<String> ids = new ArrayList<>();
        JSONArray array = c.optJSONArray("productIds");
        if (array == null) {
            ids.add(c.optString("productId"));
        } else {
            for (int index = 0; index < array.length(); index++) ids.add(array.optString(index));
        }
        return ids;
    }

    public String b() {
        return c.optString("purchaseToken");
    }
}
