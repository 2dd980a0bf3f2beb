/* Stand-in for Google Play Billing (com.android.billingclient 3.x), which cannot be had here: see BillingClient. */
package com.android.billingclient.api;

public class PurchaseHistoryRecord {
}
