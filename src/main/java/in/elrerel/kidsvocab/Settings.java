package in.elrerel.kidsvocab;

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

import c.b.a.a.e_2;
import c.b.a.a.f_2;
import c.b.a.a.g_2;
import c.b.a.a.h_2;
import c.b.a.a.i;
import c.b.a.a.j;
import c.b.a.a.k;
import c.b.a.a.l;
import c.b.a.a.m;
import c.b.a.a.n;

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

public class Settings extends BaseActivity implements k {
    public int spinnerChangeCount = 0;
    public Spinner languageSpinner;
    public FrameLayout spinnerLayout;
    public LinearLayout multiLangLayout;
    public String[] languageCodes;
    public String currentLanguage;
    public int selectedIndex;
    public VocabDbHelper vocabStore;
    public b.b.k.b_2 progressDialog;
    public String translatedText;
    public c.b.a.a.c_2 billingClient;
    public l purchase;
    public c.b.a.a.b_2 acknowledgeListener;
    public String tag = "Settings";
    public AppPrefs prefs2;
    public LinearLayout muteSoundLayout, feedbackLayout, shareLayout, moreAppsLayout;
    public ImageView soundIcon;
    public TextView soundText;
    public c.e.f.p.b_2 translator;
    public final void queryProductDetails() {
        List<String> skuList = new ArrayList<>();
        skuList.add(VocabConfig.classifiedVocabKey);
        m.a params = m.c();
        params.b(skuList).c("inapp");
        if (billingClient.b()) {
            billingClient.g(params.a(), new n() {
                        @Override
                        public void a(g_2 billingResult, List<l> skuDetailsList) {
                            // If SKU details list is not empty, we have SKU details to proceed with purchase
                            if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                                purchase = skuDetailsList.get(0);
                                f_2.a purchaseParams = f_2.e();
                                purchaseParams.b(purchase);
                                f_2 flowParams = purchaseParams.a();
                                billingClient.c(Settings.this, flowParams);
                            } else {
                                Toast.makeText(Settings.this, "Unable to fetch the items from the play store", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
        }
    }

    public void checkPremiumStatus() {
        j queryPurchasesListener = new j() {
            @Override
            public void a(g_2 billingResult, List<i> list) {
                if (list != null && list.size() > 0) {
                    // User is a premium user
                    prefs2.setPremiumUser(true);
                } else {
                    startBillingConnection();
                    Log.d(tag, "Not A Premium User : ");
                    prefs2.setPremiumUser(false);
                }
                setupLanguageSection();
            }
        };

        try {
            billingClient.e("inapp", queryPurchasesListener);
        }catch (Exception exception){
            Log.d("Settings","Error In Premium User :  "+exception);
        }
    }
    public final void downloadLanguage(int position){
        loadTranslatorConfig();
        if(vocabStore.countRows(prefs2.getSecondaryLang())!=vocabStore.getAllVocab().size()) {
            if (AppLinks.isNetworkAvailable(getApplicationContext())) {
                translateVocabulary(vocabStore.getAllVocab());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (vocabStore.countRows(prefs2.getSecondaryLang()) != vocabStore.getAllVocab().size()) {
                            progressDialog.setTitle("Downloading Resources...It May Take A While");
                        } else {
                            Toast.makeText(Settings.this, "Resources Downloaded Successfully", Toast.LENGTH_SHORT).show();
                            progressDialog.hide();
                            progressDialog.dismiss();
                        }
                    }
                }, 1000);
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

    public void loadTranslatorConfig(){
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        try (InputStream stream = getResources().openRawResource(R.raw.translate_api)) {
            c.e.d.c.f_2 credentials = c.e.d.c.f_2.r(stream);
            c.e.f.p.f_2.b_2 builder = c.e.f.p.f_2.P();
            builder.i(credentials);
            c.e.f.p.f_2 translateSettings = builder.l();
            translator = translateSettings.E();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void startBillingConnection(){
        billingClient.h(new e_2() {
            @Override
            public void b(g_2 billingResult) {
                if (billingResult.b() == 0) {
                    h_2.a purchasesList = billingClient.f("inapp");
                    if (purchasesList != null && purchasesList.a() != null && purchasesList.a().size() > 0) {
                        Toast.makeText(Settings.this, "Consuming Purchase", Toast.LENGTH_LONG).show();
                        for (int i = 0; i < purchasesList.a().size(); i++) {
                            if(!((h_2) purchasesList.a().get(i)).d()) {
                                c.b.a.a.a.a_2 consumeParams = c.b.a.a.a.b();
                                consumeParams.b(((h_2) purchasesList.a().get(i)).b());
                                c.b.a.a.a consumeParams2 = consumeParams.a();
                                billingClient.a(consumeParams2, acknowledgeListener);
                            }
                        }
                    }
                    checkPremiumStatus();
                } else {
                    Toast.makeText(getApplicationContext(), "Unable to connect to Billing Client", Toast.LENGTH_LONG).show();
                }
            }
            @Override
            public void a() {

            }
        });
    }

    public void translateVocabulary(List<VocabItem> vocabList) {
        List<String> textList = new ArrayList<>();
        List<String> samples = new ArrayList<>();
        List<c.e.f.p.g_2> responses;
        int maxLimit = 100;
        int iterateValue = (vocabList.size() / maxLimit) + 1;
        int temp1, temp2;
        for (int i = 0; i < iterateValue; i++) {
            temp1 = i * 100;
            temp2 = temp1 + 100;
           if (temp2 > vocabList.size()) {
                temp2 = vocabList.size();
            }
           for (int j = temp1; j < temp2; j++) {
                temp1++;
                samples.add(vocabList.get(j).getName());
            }
            responses = translator.a(samples, c.e.f.p.b_2.a.i(prefs2.getSecondaryLang()),
                    c.e.f.p.b_2.a.d("base"));
            for (int k = 0; k < responses.size(); k++) {
                translatedText = responses.get(k).b();
                textList.add(translatedText);
            }
            samples.clear();
        }
        for (int i = 0; i < vocabList.size(); i++) {
            vocabStore.insertVocab(vocabList.get(i).getName(), textList.get(i), prefs2.getSecondaryLang(), i);
        }
    }

    @Override
    public void d(g_2 billingResult, List<h_2> purchases) {
        if (billingResult.b() == 0
                && purchases != null) {
            Toast.makeText(this, "Purchase Happened Initiating Billing Client Again", Toast.LENGTH_SHORT).show();
        } else if (billingResult.b() == 1) {
            Toast.makeText(this, "Transaction Cancelled", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, "Something Went Wrong...", Toast.LENGTH_LONG).show();
        }
        checkPremiumStatus();
    }

    public final void setupLanguageSection() {
        boolean isPremiumUser = prefs2.isPremiumUser();
        if (isPremiumUser) {
            spinnerLayout.setVisibility(View.VISIBLE);
            multiLangLayout.setVisibility(View.GONE);
            languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
                    spinnerChangeCount++;
                    if(spinnerChangeCount > 1) {
                        prefs2.setSecondaryLang(languageCodes[position]);
                        if(!languageCodes[position].equals("hi")){
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    downloadLanguage(position);
                                }
                            }, 1500);
                            b.b.k.b_2.a dialogBuilder = new b.b.k.b_2.a(Settings.this)
                                    .h("Downloading Resources...")
                                    .i(R.layout.progress_dailogue);
                            progressDialog = dialogBuilder.j();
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
        languageSpinner = (Spinner) findViewById(R.id.language_spinner);
        spinnerLayout = (FrameLayout) findViewById(R.id.spinner_layout);
        multiLangLayout = (LinearLayout) findViewById(R.id.multiLangLayout);
        multiLangLayout.setVisibility(View.GONE);
        // Create an ArrayAdapter from the language names array
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.languages_array, R.layout.spinner_drop_down_item);
        adapter.setDropDownViewResource(R.layout.spinner_drop_down_item);
        languageSpinner.setAdapter(adapter);
        languageCodes = getResources().getStringArray(R.array.languages_code_array);
        currentLanguage = prefs2.getSecondaryLang();
        selectedIndex = -1;
        for (int i = 0; i < languageCodes.length; i++) {
            if (languageCodes[i].equals(currentLanguage)) {
                selectedIndex = i;
            }
        }
        languageSpinner.setSelection(selectedIndex);

        c.b.a.a.c_2.a billingClientBuilder = c.b.a.a.c_2.d(getApplicationContext());
        billingClientBuilder.b();
        billingClientBuilder.c(this);
        billingClient = billingClientBuilder.a();
        startBillingConnection();
        muteSoundLayout = (LinearLayout) findViewById(R.id.muteSound);
        feedbackLayout = (LinearLayout) findViewById(R.id.feedback);
        shareLayout = (LinearLayout) findViewById(R.id.shareApp);
        moreAppsLayout = (LinearLayout) findViewById(R.id.moreApps);
        soundIcon = (ImageView) findViewById(R.id.soundIcon);
        soundText = (TextView) findViewById(R.id.soundText);
        updateMuteIcon();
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
        loadTranslatorConfig();
        acknowledgeListener = new c.b.a.a.b_2() {
            @Override
            public void a(g_2 billingResult) {
                if (billingResult.b() == 0) {
                    checkPremiumStatus();
                }
            }
        };
        TextView versionView = (TextView) findViewById(R.id.version);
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
