/*
 * One purchasable item: its displayed price, star amount and billing-library product details.
 */
package net.ixrovio;

import com.android.billingclient.api.ProductDetails;

public class IAP
{
    public String price;
    public int star;

    public ProductDetails productDetails;
}
