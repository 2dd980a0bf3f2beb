/*
 * Application subclass that also implements the Play Billing purchase-update callback, though its
 * startup hook only calls the superclass and the callback body is empty.
 */
package in.elrerel.kidsvocab.model;

import android.app.Application;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public class BillingManager extends Application implements PurchasesUpdatedListener {

    @Override
    public void onCreate(){
        super.onCreate();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

    }
}
