// Stand-in for the Play Billing library: its logger.
package k2;

import android.util.Log;

public final class u_2 {
    public static void d(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }

    public static void f(String tag, String message, Throwable cause) {
        Log.w(tag, message, cause);
    }
}
