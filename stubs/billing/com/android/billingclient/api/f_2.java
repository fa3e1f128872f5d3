// Stand-in for the Play Billing library: its fixed billing results.
package com.android.billingclient.api;

public final class f_2 {
    public static final BillingResult a = r(0, "");
    public static final BillingResult b = r(3, "Billing service unavailable on device.");
    public static final BillingResult c = r(5, "Client is already in the process of connecting to billing service.");
    public static final BillingResult d = r(-2, "Play Store version installed does not support extra parameters.");
    public static final BillingResult f = r(0, "Service connection is valid. No need to re-initialize.");
    public static final BillingResult g = r(-1, "Service connection is disconnected.");
    public static final BillingResult h = r(-3, "Timeout communicating with service.");
    public static final BillingResult i = r(-2, "Client does not support subscriptions.");
    public static final BillingResult j = r(-2, "Play Store version installed does not support multi-item purchases.");
    public static final BillingResult k = r(-2, "Play Store version installed does not support offer id tokens.");
    public static final BillingResult l = r(-2, "Play Store version installed does not support ProductDetails.");

    private static BillingResult r(int code, String message) {
        BillingResult result = new BillingResult();
        result.a = code;
        result.b = message;
        return result;
    }
}
