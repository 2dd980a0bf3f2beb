/*
 * Base screen that shows interstitial ads on a repeating timer to users whom the stored
 * preferences do not mark as premium. onCreate builds the prefs, creates and requests the ad, and
 * starts a 90-second countdown. Each time the countdown ends it shows the ad if one is ready,
 * requests the next one and starts itself again. Stopping the screen cancels the countdown, and
 * restarting begins a fresh one.
 */
package in.elrerel.kidsvocab;

import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import vocab.core.AppPrefs;

public class BaseActivity extends AppCompatActivity {
    public CountDownTimer countDownTimer;
    public InterstitialAd interstitialAd;
    public AppPrefs prefs;

    /**
     * Expects loadInterstitialAd to have created interstitialAd whenever the user is not premium;
     * for premium users nothing is shown or requested.
     */
    public final void showInterstitialAdIfFree(){
        if(!prefs.isPremiumUser()){
            if(interstitialAd.isLoaded()){
                interstitialAd.show();
            }
            // A new request follows every show attempt, so the next cycle has a fresh ad; if none
            // was ready, this simply retries the load.
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
    public final void loadInterstitialAd(){
        // The null check keeps repeated calls from replacing an ad that is already loading.
        if(interstitialAd==null&&!prefs.isPremiumUser()){
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_id));
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
    }
    public final void startTimer() {
        // 90000 ms in total with 1000 ms ticks gives one ad attempt every 90 seconds; the ticks
        // themselves do nothing.
        countDownTimer = new CountDownTimer(90000, 1000) {
            public void onTick(long millisUntilFinished) {
                // no need to update for now
            }

            public void onFinish() {
                cancelTimer();
                showInterstitialAdIfFree();
                // Each cycle creates a new timer and stores it in countDownTimer, so cancelTimer
                // always stops the current one.
                startTimer();
            }
        }.start();
    }

    public void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // prefs must exist before loadInterstitialAd runs, because it reads the premium flag.
        prefs = new AppPrefs(getApplicationContext());
        loadInterstitialAd();
        startTimer();
    }

    // No ads while the screen is hidden; the 90 s count starts again when it comes back.
    @Override
    public void onStop() {
        cancelTimer();
        super.onStop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        startTimer();
    }

    @Override
    public void onDestroy() {
        // Clearing the field after cancelling makes any later cancelTimer call a no-op.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
