// Stand-in for the Play Billing library: PurchasesResponseListener.
package k1;

import java.util.List;

public interface f_2 {
    /** The purchases the user owns (a list of Purchase). */
    void handlePurchases(List purchases);
}
