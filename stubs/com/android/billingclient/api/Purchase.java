/* Stand-in for Google Play Billing (com.android.billingclient 3.x), which cannot be had here: see BillingClient. */
package com.android.billingclient.api;

import java.util.List;

public class Purchase {
    private final String purchaseToken;
    boolean acknowledged;

    Purchase(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    /**
     * Unlike the real class, this result has no response code or BillingResult, only the list.
     */
    public static class PurchasesResult {
        private final List<Purchase> purchases;

        PurchasesResult(List<Purchase> purchases) {
            this.purchases = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }
}
