package in.elrerel.kidsvocab.vocabviewer;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import vocab.core.AppPrefs;
import vocab.core.VocabConfig;
import vocab.app.core.common.PageSelectListener;
import vocab.app.core.common.VocabPagerAdapter;
import vocab.data.VocabDbHelper;
import vocab.data.VocabItem;

import in.elrerel.kidsvocab.BaseActivity;
import in.elrerel.kidsvocab.R;

import java.util.List;
import java.util.Locale;

public class VocabsViewerActivity extends BaseActivity {

    public TextView vocabNameView;
    public String title;
    public String vocabName;
    public TextToSpeech tts;
    public VocabDbHelper vocabStore;
    public List<VocabItem> vocabs = null;
    public AppPrefs preferences;
    // Interstitial Ad View
    public InterstitialAd lastPageInterstitialAd;


    // To Show Interstitial Ad
    private void showInterstitialAd(){
        if(lastPageInterstitialAd.isLoaded()){
            lastPageInterstitialAd.show();
        }

        // Load Next Ad
        AdRequest adRequest = new AdRequest.Builder().build();
        lastPageInterstitialAd.loadAd(adRequest);
    }

    // Interstitial Ad Loading
    private void loadLastPageInterstitialAd(){
        lastPageInterstitialAd = new InterstitialAd(this);
        lastPageInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));

        // Create ad request
        AdRequest adRequest = new AdRequest.Builder().build();

        // Creating The request & load the ad request
        lastPageInterstitialAd.loadAd(adRequest);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabs_viewer);

        // Getting Preferences Object
        preferences = new AppPrefs(getApplicationContext());

        // Call Bind View Objects
        bindViews();

        // Loading the last page's Interstitial Ad
        loadLastPageInterstitialAd();

        // Init the Store
        vocabStore = new VocabDbHelper(getApplicationContext());

        // Getting bundle from Extras
        Intent intent = getIntent();
        vocabName = intent.getExtras().getString("vocab_name");
        title = intent.getExtras().getString(VocabConfig.translatedVocabKey);

        // Loading the custom font
        Typeface font = ResourcesCompat.getFont(getApplicationContext(), R.font.boo_rush_font);

        // Binding the data to the view objects
        vocabNameView.setText(title);
        vocabNameView.setTypeface(font);


        // Initialize the TTS Engine
        tts = new TextToSpeech(getApplicationContext(), status -> {
            // Checking the Loading
            if(status == TextToSpeech.SUCCESS){
                // Checking The Build Version
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    tts.setLanguage(new Locale("eng", "USA", "variant"));
                }
                // Speak the first vocab once the engine is ready
                if(vocabs != null && vocabs.size() > 0 && !preferences.isSoundMuted()){
                    tts.speak(vocabs.get(0).getName(), TextToSpeech.QUEUE_ADD, null);
                }
            }
        });

        // Querying For Vocabs
        vocabs = vocabStore.queryByName(vocabName);

        // Check that Vocabs is not Null and its size is greater than 0.
        if(vocabs != null && vocabs.size() > 0){

            // Find ViewPager, It will be used as the Vocab Items Viewer
            final ViewPager pager = findViewById(R.id.viewPager);

            // Setting up the pager adapter
            pager.setAdapter(new VocabPagerAdapter(this, vocabs, tts, new PageSelectListener() {
                @Override
                public void select(int pos) {
                    pager.setCurrentItem(pos, true);
                }
            }));

            // Adding Page Change Listener
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Speak the selected vocab
                    if(!preferences.isSoundMuted()){
                        tts.speak(vocabs.get(position).getName(), TextToSpeech.QUEUE_ADD, null, null);
                    }

                    // Is Last Page ?
                    if(vocabs != null && vocabs.size() - 1 == position){
                        // Check For Premium User
                        if(!preferences.isPremiumUser()){
                            showInterstitialAd();
                        }
                    }
                }
            });

        }
    }

    // To bind the view objects to java code
    public final void bindViews(){
        vocabNameView = findViewById(R.id.vocabName);
    }

    @Override
    public void onDestroy(){
        // Stopping TTs if It is Playing
        // Shutdown the tts,
        if(tts != null){
            tts.stop();
            tts.shutdown();
            Log.d("VocabViewer", "ttobj Destroyed");
        }
        super.onDestroy();
    }
}
