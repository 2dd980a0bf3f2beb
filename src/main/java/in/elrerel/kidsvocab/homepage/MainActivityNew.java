package in.elrerel.kidsvocab.homepage;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import in.elrerel.kidsvocab.BaseActivity;
import in.elrerel.kidsvocab.R;
import in.elrerel.kidsvocab.Settings;

import vocab.core.AppPrefs;
import vocab.core.VocabConfig;
import vocab.adapter.VocabGridAdapter;
import app.vocabulary.AppLinks;
import app.vocabulary.VocabClickListener;
import vocab.app.core.common.WelcomeDialog;
import ads.consent.ConsentAction;
import vocab.app.core.consent.ConsentListener;
import ads.consent.ConsentRequester;
import vocab.data.ApiClient;
import vocab.data.VocabApi;
import vocab.data.VocabDbHelper;
import vocab.data.VocabItem;

import java.util.ArrayList;
import java.util.List;

public class MainActivityNew extends BaseActivity implements PurchasesUpdatedListener, ConsentListener {

    public List<VocabItem> vocabs = null;
    public VocabDbHelper vocabStore;
    public boolean hasLocalVocabs = false;
    public RecyclerView gridView;
    public LinearLayout loadingLayout;
    public LinearLayout noNetworkLayout;
    public Button retryButton;
    public final String[] categories = VocabConfig.categoryNames;
    public boolean isVocabSynced = false;
    public SkuDetails skuDetails;
    public VocabClickListener clickListener;
    public BillingClient billingClient;
    public Toolbar toolbar;
    public ImageView settingButton;
    public AppPrefs preferences;
    public int pagerPos = 0;
    public ConsumeResponseListener listener;
    public VocabGridAdapter adapter;
    public GridLayoutManager layoutManager;
    public ConsentAction consentAction;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);
        // Init Toolbar
        toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);

        // Preferences
        preferences = new AppPrefs(getApplicationContext());

        // Initialize Billing Client
        billingClient = BillingClient.newBuilder(getApplicationContext()).enablePendingPurchases().setListener(this).build();
        // restore Purchases
        restorePurchases();

        // Initialize Vocab Store
        vocabStore = new VocabDbHelper(getApplicationContext());

        // Bind the layout objects with java code
        initViews();

        // Request Ads Consent
        consentAction = new ConsentRequester(this, this);
        consentAction.requestConsent();

        // Loading Vocab Items
        hasLocalVocabs = loadLocalVocabs();

        if(hasLocalVocabs){
            // Show The grid view with vocabs
            showGridView();
        }else{
            // Show Loading and then load vocabs from server
            loadVocabs();
        }

        // Listener that starts the purchase flow
        clickListener = new VocabClickListener() {
            @Override
            public void onVocabClick() {
                // Query The Product Details To Show it in the Billing Flow
                queryProductDetails();
            }
        };


        // Bind the gridView with VocabGridAdapter
        adapter = new VocabGridAdapter(getApplicationContext(), categories, VocabConfig.categoryIcons, this, clickListener);
        gridView.setAdapter(adapter);

        // Retry Button Clicked in the no network page
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadVocabs();
            }
        });

        // Intent To Go to Settings Activity
        // Settings Button Clicked
        settingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent settingIntent = new Intent(getApplicationContext(), Settings.class);
                startActivity(settingIntent);
            }
        });

        // Show the welcome dialog if it has not been seen yet
        if(!preferences.isFirstTime()){
            if(!preferences.isDialogueSeen()){
                new WelcomeDialog(MainActivityNew.this, new WelcomeDialog.Listener() {
                    @Override
                    public void onClicked() {

                    }
                }).show();
            }
        }else{
            // Clear the first time flag
            // The welcome dialog can be shown from the next launch onwards.
            preferences.clearFirstTime();
        }

    }

    public final boolean loadLocalVocabs(){
        this.vocabs = vocabStore.getAllVocab();
        return vocabs != null;
    }

    public void checkPremiumUser(){
        try{
            if(AppLinks.isNetworkAvailable(MainActivityNew.this)){
                // There is internet connection
                if(!preferences.isPremiumUser()){
                    // Not A Premium User yet
                    // Check the purchase history to find out whether the user is a Premium User
                    billingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, new PurchaseHistoryResponseListener() {
                        @Override
                        public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList) {

                            if(purchaseHistoryRecordList != null && purchaseHistoryRecordList.size()>0){
                                // Premium User
                                preferences.setPremiumUser(true);
                            }else{
                                // Not A Premium User
                                Log.d("MainActivity", "Not A Premium User : ");
                                preferences.setPremiumUser(false);
                            }

                            // Show The Adapter
                            showVocabGrid();
                        }
                    });
                }
            }
        }catch (Exception e){
            Log.d("MainActivity", "Error In Premium User :  "+ e);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // When purchases are updated, notify the user and check the premium status again
        int responseCode = billingResult.getResponseCode();

        // Check The Status of the Transaction
        if(responseCode == BillingClient.BillingResponseCode.OK && purchases != null){
            // The Transaction is Successfully done and the user has purchased the product
            Toast.makeText(this, "Purchase Happened Initiating Billing Client Again", Toast.LENGTH_SHORT).show();
        }
        else if(responseCode == BillingClient.BillingResponseCode.USER_CANCELED){
            // The user has not purchased the products
            // The user has cancelled the transaction flow
            Toast.makeText(this, "Transaction Cancelled", Toast.LENGTH_LONG).show();
        }else{
            // Handle the other error codes.
            Toast.makeText(this, "Something Went Wrong : "+billingResult.getDebugMessage(),Toast.LENGTH_LONG).show();
        }
        // Testing With Billing Client One more Time
        checkPremiumUser();
    }

    public final void showGridView(){
        loadingLayout.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
        noNetworkLayout.setVisibility(View.GONE);
    }

    public final void initViews(){
        gridView = findViewById(R.id.gridView);
        loadingLayout = findViewById(R.id.loading_layout);
        noNetworkLayout = findViewById(R.id.no_network_layout);
        retryButton = findViewById(R.id.retry);
        settingButton = findViewById(R.id.setting);
        layoutManager = new GridLayoutManager(this, 2);
        gridView.setLayoutManager(layoutManager);
        gridView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onResume(){
        super.onResume();
        // Check the user is a Premium User
        if(preferences.isPremiumUser()){
            showVocabGrid();
        }
    }

    @Override
    public void onDestroy(){
        adapter.shutdown();
        super.onDestroy();
    }

    public final void restorePurchases(){
        // Check Purchases of Users
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if(billingResult != null && billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    // Restoring Purchases
                    Purchase.PurchasesResult res =  billingClient.queryPurchases(BillingClient.SkuType.INAPP);
                    if(res != null && res.getPurchasesList() != null && res.getPurchasesList().size()>0){
                        for(int i=0;i<res.getPurchasesList().size();i++){
                            // Again Consume Un-Acknowledged Purchases
                            boolean isAck = res.getPurchasesList().get(i).isAcknowledged();
                            if(!isAck){
                                // Transaction is not Yet Acknowledged, So Consume The Item
                                ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(res.getPurchasesList().get(i).getPurchaseToken()).build();
                                billingClient.consumeAsync(consumeParams, listener);
                            }
                        }
                    }
                    checkPremiumUser();
                }else{
                    Toast.makeText(getApplicationContext(), "Unable to connect to Billing Client", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public final void queryProductDetails(){
        // Query the skuDetails products in the play store using sku name
        // Hardcode the list of products that can be purchased.
        List<String> skuList = new ArrayList<>();
        skuList.add(VocabConfig.classifiedVocabKey);
        SkuDetailsParams.Builder skuDetailsParamsBuilder = SkuDetailsParams.newBuilder();

        skuDetailsParamsBuilder.setSkusList(skuList);
        skuDetailsParamsBuilder.setType(BillingClient.SkuType.INAPP);
        // Check that billingClient is ready
        if(billingClient.isReady()){
            // Query the skuDetailsList Async

            billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build(), new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                    if(skuDetailsList == null || skuDetailsList.isEmpty()){
                        Toast.makeText(MainActivityNew.this, "Unable to fetch the items from the play store",Toast.LENGTH_LONG).show();
                    }else{
                        skuDetails = skuDetailsList.get(0);
                        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                        // Launch The Billing
                        billingClient.launchBillingFlow(MainActivityNew.this, billingFlowParams);
                    }
                }
            });
        }else{
            Toast.makeText(this, "Billing Client is not ready yet", Toast.LENGTH_SHORT).show();
        }
    }

    public final void loadVocabs(){
        boolean isOnline = AppLinks.isNetworkAvailable(getApplicationContext());
        // Show loading while fetching the vocabs
        showLoadingView();
        if(isOnline) {
            ApiClient.getClient().create(VocabApi.class).loadAllVocabulary().enqueue(new Callback<List<VocabItem>>() {
                @Override
                public void onResponse(Call<List<VocabItem>> call, Response<List<VocabItem>> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        vocabs = response.body();
                        // Restore the purchases
                        restorePurchases();

                        // Proceed to display the grid view
                        showGridView();

                        // Saving Vocabs into The Store.
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                if (!isVocabSynced) {
                                    vocabStore.insertAll(vocabs);
                                    isVocabSynced = true;
                                }
                            }
                        });
                    } else {
                        // An error status or an empty body: nothing to show or store
                        showNoNetworkView();
                    }
                }

                @Override
                public void onFailure(Call<List<VocabItem>> call, Throwable t) {
                    // The server can't be reached: the Retry button loads again
                    showNoNetworkView();
                }
            });
        }else{
            // Show No network page
            new Handler().postDelayed(() -> showNoNetworkView(), 3000);
        }
    }

    public final void showLoadingView(){
        loadingLayout.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);
        noNetworkLayout.setVisibility(View.GONE);
    }

    public final void showNoNetworkView(){
        noNetworkLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);
    }

    public final void showVocabGrid(){
        if(adapter == null){
            adapter = new VocabGridAdapter(getApplicationContext(), categories, VocabConfig.categoryIcons, MainActivityNew.this, clickListener);
        }else{
            adapter.notifyDataSetChanged();
        }
        gridView.setAdapter(adapter);
        gridView.scrollToPosition(pagerPos);
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Remember the scroll position of the grid
            pagerPos = layoutManager.findFirstVisibleItemPosition();
        }
    };
}
