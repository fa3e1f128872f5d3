// Stand-in for the Play Billing library: its logger and readers of the store's answer bundles.
package billingutil;

import android.os.Bundle;
import android.util.Log;

public final class BillingLogger {
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void warnWithCause(String tag, String message, Throwable cause) {
        Log.w(tag, message, cause);
    }

    /** RESPONSE_CODE; a missing code means OK, a missing bundle or a code of another type an error (6). */
    public static int getResponseCode(String tag, Bundle bundle) {
        Object code = bundle == null ? 6 : bundle.get("RESPONSE_CODE");
        if (code instanceof Integer) return (Integer) code;
        if (code != null) warn(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return code == null ? 0 : 6;
    }

    public static String getDebugMessage(String tag, Bundle bundle) {
        return bundle == null ? "" : bundle.getString("DEBUG_MESSAGE", "");
    }
}
