// Stand-in for the Play Billing library: BillingResult.
package com.android.billingclient.api;

/** a: response code (0 OK, 1 user canceled, ...); b: debug message. */
public final class BillingResult {
    public int a;
    public String b = "";
}
