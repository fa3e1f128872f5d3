// Stand-in for the Play Billing library: SkuDetails. The app only names the type (the
// launch code handles a SkuDetails list that is always empty), so it has no members.
package com.android.billingclient.api;

public final class SkuDetails {
}
