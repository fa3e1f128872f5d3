// Stand-in for the Play Billing library: timeout of the owned-purchases query.
package k1;

public final class l_2 implements Runnable {
    private final f_2 listener;

    public l_2(f_2 listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.handlePurchases(k2.b_2.g);
    }
}
