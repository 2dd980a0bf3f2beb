/* Stand-in for Google Play Billing (com.android.billingclient 3.x), which cannot be had here: see BillingClient. */
package com.android.billingclient.api;

import java.util.List;

public interface PurchaseHistoryResponseListener {
    void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList);
}
