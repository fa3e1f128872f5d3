// Stand-in for the Play Billing library: holder of the PURCHASES_UPDATED receiver.
package k1;

import android.content.Context;

/** a: the context it is registered on; b: the receiver (a u_2). */
public final class v_2 {
    public final Object a;
    public final Object b;

    public v_2(Context context, m3.j_2 listener) {
        a = context;
        b = new u_2(this, listener);
    }

    /** Unregisters the receiver if it is registered. */
    public void b() {
        u_2 receiver = (u_2) b;
        if (receiver.b) {
            ((Context) a).unregisterReceiver(receiver);
            receiver.b = false;
        }
    }
}
