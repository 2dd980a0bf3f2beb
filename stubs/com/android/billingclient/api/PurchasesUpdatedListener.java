/* Stand-in for Google Play Billing (com.android.billingclient 3.x), which cannot be had here: see BillingClient. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
