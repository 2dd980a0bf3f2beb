/*
 * Settings screen that handles the premium purchase, the choice of a second vocabulary language,
 * sound muting, and links for feedback, sharing and more apps. onCreate wires the views, selects
 * the stored language in the spinner and connects to Play Billing. Once connected, it acknowledges
 * open purchases and queries purchase history, which sets the premium flag and rebuilds the
 * language section. Premium users get a spinner whose changes translate all stored words on a
 * background thread, with success judged by row counts. Free users get a panel that opens an
 * upgrade dialog leading to the purchase flow.
 */
package in.elrerel.kidsvocab;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.auth.oauth2.GoogleCredentials;
import com.google.cloud.translate.Translate;
import com.google.cloud.translate.TranslateOptions;
import com.google.cloud.translate.Translation;

import vocab.core.AppPrefs;
import vocab.core.VocabConfig;

import vocab.data.VocabDbHelper;
import vocab.data.VocabItem;

import app.vocabulary.AppLinks;
import app.vocabulary.PremiumDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Settings extends BaseActivity implements PurchasesUpdatedListener {
    /**
     * Counts selection callbacks across every listener setupLanguageSection attaches. The listener
     * ignores the first callback, which is treated as the spinner reporting its initial selection
     * rather than a user choice.
     */
    public int spinnerChangeCount = 0;
    public Spinner languageSpinner;
    public FrameLayout spinnerLayout;
    public LinearLayout multiLangLayout;
    public String[] languageCodes;
    public String currentLanguage;
    /**
     * Index in languageCodes of the stored language, or -1 when none matches; if a code appears
     * twice, the last match wins.
     */
    public int selectedIndex;
    public VocabDbHelper vocabStore;
    public AlertDialog progressDialog;
    public com.android.billingclient.api.BillingClient billingClient;
    /**
     * Product details last fetched for the purchase flow.
     */
    public SkuDetails purchase;
    public com.android.billingclient.api.AcknowledgePurchaseResponseListener acknowledgeListener;
    public String tag = "Settings";
    /**
     * A separate AppPrefs from the inherited prefs; every preference read and write on this screen
     * goes through this one.
     */
    public AppPrefs prefs2;
    public LinearLayout muteSoundLayout, feedbackLayout, shareLayout, moreAppsLayout;
    public ImageView soundIcon;
    public TextView soundText;
    public Translate translator;
    /**
     * Fetches the single in-app product for VocabConfig.classifiedVocabKey and launches the
     * purchase flow for it. If the billing client is not ready, nothing happens and no message is
     * shown.
     */
    public final void queryProductDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add(VocabConfig.classifiedVocabKey);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType("inapp");
        if (billingClient.isReady()) {
            billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                        @Override
                        public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                            // If SKU details list is not empty, we have SKU details to proceed with purchase
                            if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                                // Only one SKU was requested, so the first entry is the product to
                                // buy. The outcome arrives in onPurchasesUpdated, because this
                                // activity is the billing listener.
                                purchase = skuDetailsList.get(0);
                                BillingFlowParams.Builder purchaseParams = BillingFlowParams.newBuilder();
                                purchaseParams.setSkuDetails(purchase);
                                BillingFlowParams flowParams = purchaseParams.build();
                                billingClient.launchBillingFlow(Settings.this, flowParams);
                            } else {
                                Toast.makeText(Settings.this, "Unable to fetch the items from the play store", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        }
    }

    /**
     * Derives premium state from purchase history. Any in-app record at all counts as premium,
     * whatever the billingResult code, and a null or empty list clears the flag. The callback then
     * rebuilds the language section so the UI follows the new flag.
     */
    public void checkPremiumStatus() {
        PurchaseHistoryResponseListener queryPurchasesListener = new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> list) {
                if (list != null && list.size() > 0) {
                    // User is a premium user
                    prefs2.setPremiumUser(true);
                } else {
                    Log.d(tag, "Not A Premium User : ");
                    prefs2.setPremiumUser(false);
                }
                setupLanguageSection();
            }
        };

        // An exception thrown while starting the query is only logged; the flag and the UI stay as
        // they were.
        try {
            billingClient.queryPurchaseHistoryAsync("inapp", queryPurchasesListener);
        }catch (Exception exception){
            Log.d("Settings","Error In Premium User :  "+exception);
        }
    }
    /**
     * Translates every stored word into the current secondary language, unless the table already
     * holds one row per word for it. Every path ends by hiding and dismissing progressDialog, so
     * the caller must have shown it first. Failure paths reset the language to "hi" and move the
     * spinner to index 2.
     */
    public final void downloadLanguage(int position){
        loadTranslatorConfig();
        // Null while no words are stored yet: there is nothing to translate, as when offline
        final List<VocabItem> vocabList = vocabStore.getAllVocab();
        // With 250 stored words and 250 rows already saved for the language, the last branch
        // reports that the resources exist. With 0 or 120 rows saved, a download starts.
        if(vocabList == null || vocabStore.countRows(prefs2.getSecondaryLang())!=vocabList.size()) {
            if (vocabList != null && AppLinks.isNetworkAvailable(getApplicationContext())) {
                // Runs on the UI thread after translation and judges success only by the row
                // count, so a translation that threw and one that stored the wrong number of rows
                // are handled alike.
                final Runnable check = new Runnable() {
                    @Override
                    public void run() {
                        if (vocabStore.countRows(prefs2.getSecondaryLang()) != vocabList.size()) {
                            // The translation failed or stored a different number of rows
                            Toast.makeText(Settings.this, "Unable To Download Resources. Please Make Sure You Have Internet Connection", Toast.LENGTH_SHORT).show();
                            progressDialog.hide();
                            progressDialog.dismiss();
                            prefs2.setSecondaryLang("hi");
                            // If this changes the selection, the spinner listener runs again; it
                            // stores languageCodes[2] and schedules another download unless that
                            // code is "hi".
                            languageSpinner.setSelection(2);
                        } else {
                            Toast.makeText(Settings.this, "Resources Downloaded Successfully", Toast.LENGTH_SHORT).show();
                            progressDialog.hide();
                            progressDialog.dismiss();
                        }
                    }
                };
                // The translation requests go over the network, so they run off the UI thread
                AsyncTask.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Runtime errors from the translation service are logged and
                            // swallowed, so the row-count check below still runs and reports the
                            // failure.
                            translateVocabulary(vocabList);
                        } catch (RuntimeException e) {
                            Log.d(tag, "Error In Translation : " + e);
                        }
                        // The toast, the dialog and the spinner may only be touched on the main
                        // thread, hence runOnUiThread.
                        runOnUiThread(check);
                    }
                });
            } else {
                Toast.makeText(this, "Unable To Download Resources. Please Make Sure You Have Internet Connection", Toast.LENGTH_SHORT).show();
                progressDialog.hide();
                progressDialog.dismiss();
                prefs2.setSecondaryLang("hi");
                languageSpinner.setSelection(2);
            }
        }else {
            Toast.makeText(this, "Resources Are Already Downloaded For This Language", Toast.LENGTH_SHORT).show();
            progressDialog.hide();
            progressDialog.dismiss();
        }

    }

    /**
     * Builds the Translate client from credentials read from the raw resource. On an IOException,
     * translator keeps its previous value, which is null until a load succeeds.
     */
    public void loadTranslatorConfig(){
        // Relaxes StrictMode on the calling thread so that reading the resource here and later
        // network use are not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        try (InputStream stream = getResources().openRawResource(R.raw.translate_api)) {
            GoogleCredentials credentials = GoogleCredentials.fromStream(stream);
            TranslateOptions.Builder builder = TranslateOptions.newBuilder();
            builder.setCredentials(credentials);
            TranslateOptions translateSettings = builder.build();
            translator = translateSettings.getService();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Connects to Play Billing. On success it acknowledges each purchase not yet acknowledged,
     * then rechecks the premium status, which also refreshes the language section.
     */
    public final void startBillingConnection(){
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // 0 is BillingResponseCode.OK.
                if (billingResult.getResponseCode() == 0) {
                    Purchase.PurchasesResult purchasesList = billingClient.queryPurchases("inapp");
                    if (purchasesList != null && purchasesList.getPurchasesList() != null && purchasesList.getPurchasesList().size() > 0) {
                        Toast.makeText(Settings.this, "Consuming Purchase", Toast.LENGTH_LONG).show();
                        for (int i = 0; i < purchasesList.getPurchasesList().size(); i++) {
                            // Only unacknowledged purchases are sent; acknowledgeListener rechecks
                            // the premium status after each one that succeeds.
                            if(!((Purchase) purchasesList.getPurchasesList().get(i)).isAcknowledged()) {
                                com.android.billingclient.api.AcknowledgePurchaseParams.Builder consumeParams = com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder();
                                consumeParams.setPurchaseToken(((Purchase) purchasesList.getPurchasesList().get(i)).getPurchaseToken());
                                com.android.billingclient.api.AcknowledgePurchaseParams consumeParams2 = consumeParams.build();
                                billingClient.acknowledgePurchase(consumeParams2, acknowledgeListener);
                            }
                        }
                    }
                    // Runs whether or not any purchase was found, so the premium flag is refreshed
                    // on every successful connection.
                    checkPremiumStatus();
                } else {
                    Toast.makeText(getApplicationContext(), "Unable to connect to Billing Client", Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }

    /**
     * Translates word names in requests of at most 100, then writes one row per word with its
     * index. The batch count is the ceiling of size / 100: 250 words give 3 batches, covering
     * indexes 0–99, 100–199 and 200–249. Translations are appended in request order, so
     * textList.get(i) matches vocabList.get(i) as long as each response has one entry per input.
     */
    public void translateVocabulary(List<VocabItem> vocabList) {
        List<String> textList = new ArrayList<>();
        List<String> samples = new ArrayList<>();
        List<Translation> responses;
        int maxLimit = 100;
        int batchCount = (vocabList.size() + maxLimit - 1) / maxLimit;
        int start, end;
        for (int i = 0; i < batchCount; i++) {
            start = i * maxLimit;
            end = start + maxLimit;
            if (end > vocabList.size()) {
                end = vocabList.size();
            }
            for (int j = start; j < end; j++) {
                samples.add(vocabList.get(j).getName());
            }
            // Blocking network call, so this method must run off the main thread, as
            // downloadLanguage arranges.
            responses = translator.translate(samples, Translate.TranslateOption.targetLanguage(prefs2.getSecondaryLang()),
                    Translate.TranslateOption.model("base"));
            for (int k = 0; k < responses.size(); k++) {
                textList.add(responses.get(k).getTranslatedText());
            }
            // Cleared so the next request sends only its own batch.
            samples.clear();
        }
        // Rows are written only after every batch has returned; if any request throws, nothing is
        // stored for the language.
        for (int i = 0; i < vocabList.size(); i++) {
            vocabStore.insertVocab(vocabList.get(i).getName(), textList.get(i), prefs2.getSecondaryLang(), i);
        }
    }

    /**
     * 0 is OK and 1 is USER_CANCELED. Whatever the outcome, the premium status is queried again so
     * the screen reflects any completed purchase.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == 0
                && purchases != null) {
            Toast.makeText(this, "Purchase Happened Initiating Billing Client Again", Toast.LENGTH_SHORT).show();
        } else if (billingResult.getResponseCode() == 1) {
            Toast.makeText(this, "Transaction Cancelled", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "Something Went Wrong...", Toast.LENGTH_LONG).show();
        }
        checkPremiumStatus();
    }

    /**
     * Chooses the language area from the stored premium flag. It is called from onCreate and again
     * after each purchase-history check; each call's listeners replace the previous ones.
     */
    public final void setupLanguageSection() {
        boolean isPremiumUser = prefs2.isPremiumUser();
        if (isPremiumUser) {
            spinnerLayout.setVisibility(View.VISIBLE);
            multiLangLayout.setVisibility(View.GONE);
            languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
                    spinnerChangeCount++;
                    // Skips the first callback; later ones store the chosen code at once, before
                    // any download.
                    if(spinnerChangeCount > 1) {
                        prefs2.setSecondaryLang(languageCodes[position]);
                        // "hi" needs no download. Any other code shows the progress dialog now and
                        // starts the download 1.5 s later.
                        if(!languageCodes[position].equals("hi")){
                            // The Handler posts to this thread's looper, so downloadLanguage runs
                            // on the main thread after progressDialog has been assigned below.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    downloadLanguage(position);
                                }
                            }, 1500);
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Settings.this)
                                    .setTitle("Downloading Resources...")
                                    .setView(R.layout.progress_dailogue);
                            progressDialog = dialogBuilder.show();
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {}
            });
        } else {
            spinnerLayout.setVisibility(View.GONE);
            multiLangLayout.setVisibility(View.VISIBLE);
            multiLangLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PremiumDialog premiumDialog = new PremiumDialog(Settings.this,
                            new PremiumDialog.PremiumDialogListener() {
                                @Override
                                public void onUpgrade() {
                                    // Starts the purchase flow; the result arrives in
                                    // onPurchasesUpdated.
                                    queryProductDetails();
                                }
                                @Override
                                public void onCancel() {
                                }
                            });
                    premiumDialog.show();
                }
            });
        }
    }
    /*
     *Update the sound TitleText and Icon
     */
    public void updateMuteIcon(){
        // The label names the action a tap would take, so a muted state shows the unmute text.
        if(prefs2.isSoundMuted()){
            soundText.setText(getString(R.string.unMuteSound));
            soundIcon.setImageResource(R.drawable.ic_volume_off_black_24dp);
        } else {
            soundText.setText(getString(R.string.muteSound));
            soundIcon.setImageResource(R.drawable.ic_volume_up_black_24dp);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        vocabStore = new  VocabDbHelper(getApplicationContext());
        prefs2 = new AppPrefs(getApplicationContext());
        languageSpinner = findViewById(R.id.language_spinner);
        spinnerLayout = findViewById(R.id.spinner_layout);
        multiLangLayout = findViewById(R.id.multiLangLayout);
        // Hidden until setupLanguageSection decides which of the two panels to show.
        multiLangLayout.setVisibility(View.GONE);
        // Create an ArrayAdapter from the language names array
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.languages_array, R.layout.spinner_drop_down_item);
        adapter.setDropDownViewResource(R.layout.spinner_drop_down_item);
        languageSpinner.setAdapter(adapter);
        languageCodes = getResources().getStringArray(R.array.languages_code_array);
        currentLanguage = prefs2.getSecondaryLang();
        selectedIndex = -1;
        // Linear search over the codes; with no match, selectedIndex stays -1.
        for (int i = 0; i < languageCodes.length; i++) {
            if (languageCodes[i].equals(currentLanguage)) {
                selectedIndex = i;
            }
        }
        // The selection is set before setupLanguageSection attaches the listener, whose first
        // callback is the one it ignores.
        languageSpinner.setSelection(selectedIndex);

        com.android.billingclient.api.BillingClient.Builder billingClientBuilder = com.android.billingclient.api.BillingClient.newBuilder(getApplicationContext());
        // The billing library requires pending purchases to be enabled before build().
        billingClientBuilder.enablePendingPurchases();
        // Purchase results reach this activity through onPurchasesUpdated.
        billingClientBuilder.setListener(this);
        billingClient = billingClientBuilder.build();
        // The connection is asynchronous. Premium status, and with it the language section, is set
        // again when it completes.
        startBillingConnection();
        muteSoundLayout = findViewById(R.id.muteSound);
        feedbackLayout = findViewById(R.id.feedback);
        shareLayout = findViewById(R.id.shareApp);
        moreAppsLayout = findViewById(R.id.moreApps);
        soundIcon = findViewById(R.id.soundIcon);
        soundText = findViewById(R.id.soundText);
        updateMuteIcon();
        // Laid out now from the cached premium flag, before billing answers.
        setupLanguageSection();
        muteSoundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                prefs2.toggleSound();
                updateMuteIcon();
            }
        });
        feedbackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLinks appLinks = new AppLinks();
                appLinks.sendFeedback(getApplicationContext());
            }
        });
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLinks appLinks = new AppLinks();
                appLinks.shareApp(getApplicationContext());
            }
        });
        moreAppsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppLinks appLinks = new AppLinks();
                appLinks.openMoreApps(getApplicationContext());
            }
        });
        // Creates the translator up front; downloadLanguage reloads it before each download.
        loadTranslatorConfig();
        // Each successful acknowledgement triggers a fresh premium check, so the flag and UI
        // update once the purchase is confirmed.
        acknowledgeListener = new com.android.billingclient.api.AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                if (billingResult.getResponseCode() == 0) {
                    checkPremiumStatus();
                }
            }
        };
        TextView versionView = findViewById(R.id.version);
        versionView.setText("Version 1.3");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
