/*
 * Stand-in for Google Play Billing (com.android.billingclient 3.x), which cannot be had here.
 * It answers unpaid: no purchases and no purchase history, product details for the ids asked,
 * and a purchase flow that ends in onPurchasesUpdated with USER_CANCELED. Callbacks arrive on
 * the main looper after the call returns. Only a test's own recordTestPurchase() makes a purchase.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Unlike the real library, whose build() throws when no listener was set or
         * enablePendingPurchases() was not called, this build() accepts both, and a missing
         * listener only fails later, when launchBillingFlow's posted callback runs.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    // The device's store account, shared by every client.
    private static final List<Purchase> owned = new ArrayList<>();
    private static final List<PurchaseHistoryRecord> history = new ArrayList<>();

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /** Test-only: the account buys sku outside the app, unacknowledged. */
    public static void recordTestPurchase(String sku) {
        String token = "token-" + sku + "-" + (history.size() + 1);
        owned.add(new Purchase(token));
        history.add(new PurchaseHistoryRecord());
    }

    /** Test-only: forgets every purchase. */
    public static void clearTestPurchases() {
        owned.clear();
        history.clear();
    }

    private static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public void startConnection(BillingClientStateListener stateListener) {
        post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(ok());
        });
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Answers whether or not startConnection has finished, and for any skuType; the real client
     * gives an error result to a client that is not ready.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>(owned));
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener historyListener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>(history);
        post(() -> historyListener.onPurchaseHistoryResponse(ok(), records));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            details.add(new SkuDetails());
        }
        post(() -> detailsListener.onSkuDetailsResponse(ok(), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED,
                "Not bought: the billing stand-in sells nothing"), null));
        return ok();
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        owned.removeIf(purchase -> purchase.getPurchaseToken().equals(params.getPurchaseToken()));
        if (consumeListener != null) {
            post(() -> consumeListener.onConsumeResponse(ok(), params.getPurchaseToken()));
        }
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                purchase.acknowledged = true;
            }
        }
        if (ackListener != null) {
            post(() -> ackListener.onAcknowledgePurchaseResponse(ok()));
        }
    }
}
