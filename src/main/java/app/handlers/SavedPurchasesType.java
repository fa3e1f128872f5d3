package app.handlers;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Gson type of the saved pending purchases: product id to purchase token.
 */
public final class SavedPurchasesType extends TypeToken<HashMap<String, String>>
{
}
